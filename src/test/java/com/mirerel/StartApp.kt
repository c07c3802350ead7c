package com.mirerel

import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The README's start: MainActivity in Robolectric; prints title and artist after each poll. */
@RunWith(AndroidJUnit4::class)
class StartApp {
    @get:Rule
    val rule = mainActivityRule()

    @Test
    fun run() = repeat(24) {
        Thread.sleep(5_000) // time to edit the stand-in's file
        rule.mainClock.advanceTimeBy(5_000)
        println(rule.texts().drop(1).joinToString(" / "))
    }
}
