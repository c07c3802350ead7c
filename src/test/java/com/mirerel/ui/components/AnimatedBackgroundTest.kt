/*
 * Checks the animated background in the running activity and one particle on its own. After a full
 * draw, the screen must turn dirty again within three animation ticks. A particle must step by its
 * angle and speed, and it must come back inside the unit square when it leaves.
 */
package com.mirerel.ui.components

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mirerel.Station
import com.mirerel.mainActivityRule
import com.mirerel.texts
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AnimatedBackgroundTest {
    init {
        // Clears answers left by other test classes before the rule launches the activity.
        Station.reset()
    }

    @get:Rule
    val rule = mainActivityRule()

    @Test
    fun everyTickRedrawsTheScreen() {
        Station.answer(Station.song("Titre A", "Artiste A"))
        rule.waitUntil(5_000) { "Titre A" in rule.texts() }
        val content = rule.activity.findViewById<ViewGroup>(android.R.id.content)!!
        val composeView = (content.getChildAt(0) as ViewGroup).getChildAt(0)
        val decor = rule.activity.window.decorView
        // Drawing the whole window into a bitmap clears the dirty flag, so any later dirtiness
        // comes from the animation.
        decor.draw(Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)))
        assertFalse(composeView.isDirty)
        rule.mainClock.advanceTimeBy(48) // three ticks
        assertTrue(composeView.isDirty)
    }

    @Test
    fun aParticleStepsAlongItsAngleAndComesBackInsideWhenItLeaves() {
        val p = Particle(0.5f, 0.5f, angle = 1f, speed = 0.5f, radius = 2f, color = Color.White)
        p.update()
        // The step is cos(angle)·speed·0.002. Here cos(1)≈0.5403, so
        // x≈0.5+0.5403·0.5·0.002≈0.50054.
        assertEquals(0.5f + cos(1f) * 0.5f * 0.002f, p.x, 1e-6f)
        assertEquals(0.5f + sin(1f) * 0.5f * 0.002f, p.y, 1e-6f)
        // Heading left at speed 0.7, the step is −0.0014, which takes x to about −0.0009, outside
        // the square. The angle and speed must survive the return.
        val out = p.copy(x = 0.0005f, angle = PI.toFloat(), speed = 0.7f)
        out.update()
        assertTrue(out.x in 0f..1f && out.y in 0f..1f)
        assertEquals(PI.toFloat() to 0.7f, out.angle to out.speed)
    }
}
