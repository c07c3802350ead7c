/*
 * Holds one dot in unit coordinates that moves along a fixed heading.
 */
package com.mirerel.ui.components

import androidx.compose.ui.graphics.Color
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

internal data class Particle(
    var x: Float,
    var y: Float,
    val angle: Float,
    val speed: Float,
    val radius: Float,
    val color: Color,
) {
    fun update() {
        // At angle 0 and speed 0.7, x grows by 0.0014 per step.
        x += cos(angle) * speed * 0.002f
        y += sin(angle) * speed * 0.002f
        // A dot that leaves the 0..1 square jumps to a new random spot rather than wrapping
        // around.
        if (x < 0 || x > 1 || y < 0 || y > 1) {
            x = Random.nextFloat()
            y = Random.nextFloat()
        }
    }
}
