/*
 * Draws a dark vertical gradient with 80 faint white dots over it and animates the dots from a
 * coroutine loop. The dots are created once and kept by remember, and each tick calls update on
 * every one. Reading the tick counter in the body makes Compose recompose and redraw.
 */
package com.mirerel.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import kotlin.math.PI
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

@Composable
fun AnimatedBackground(modifier: Modifier = Modifier.fillMaxSize()) {
    val particleCount = 80
    val particles = remember {
        List(particleCount) {
            // Each dot starts at x and y in [0,1), angle in [0, 2π), speed in [0.2, 0.7), radius
            // in [1.5, 3.5) and alpha in [0.1, 0.3).
            Particle(
                x = Random.nextFloat(),
                y = Random.nextFloat(),
                angle = Random.nextFloat() * 2 * PI.toFloat(),
                speed = 0.2f + Random.nextFloat() * 0.5f,
                radius = 1.5f + Random.nextFloat() * 2f,
                color = Color.White.copy(alpha = 0.1f + Random.nextFloat() * 0.2f),
            )
        }
    }

    // Changes to the dots are not observable state, so this counter signals each new frame
    // instead.
    val frameTicker = remember { mutableStateOf(0) }

    // The Unit key starts the loop once, and leaving composition cancels it.
    LaunchedEffect(Unit) {
        while (isActive) {
            particles.forEach { it.update() }
            frameTicker.value++
            delay(16) // ~60fps
        }
    }

    // Read the frame ticker to trigger recomposition
    frameTicker.value

    Canvas(modifier = modifier) {
        val w = size.width
        val h = size.height

        // Draw background gradient
        drawRect(
            brush = Brush.verticalGradient(
                colors = listOf(Color(0xFF1B1B2F), Color(0xFF162447)),
                startY = 0f,
                endY = h,
            ),
            size = size,
        )

        // Draw particles
        particles.forEach { p ->
            drawCircle(
                color = p.color,
                radius = p.radius,
                center = Offset(p.x * w, p.y * h),
            )
        }
    }
}
