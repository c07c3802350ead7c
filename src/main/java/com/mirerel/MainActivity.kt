/*
 * Starts the app by setting Compose content that places AnimatedBackground and NowPlayingScreen in
 * one Box.
 */
package com.mirerel

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import com.mirerel.ui.NowPlayingScreen
import com.mirerel.ui.components.AnimatedBackground

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Box stacks its children in call order, so NowPlayingScreen is drawn over the
            // background.
            Box {
                AnimatedBackground()
                NowPlayingScreen()
            }
        }
    }
}
