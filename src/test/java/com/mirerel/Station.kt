package com.mirerel

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import kotlinx.coroutines.test.StandardTestDispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher

/** Plays the station server, on a fixed port: the app reads its base URL once per sandbox. */
object Station {
    val server = MockWebServer().apply { start(18765) }

    init {
        System.setProperty("mirerel.baseUrl", server.url("/api/").toString())
    }

    /** A new answer queue for each test: a poll that an earlier test left waiting takes none. */
    fun reset() = server.apply { dispatcher = QueueDispatcher() }

    fun answer(body: String, code: Int = 200) =
        server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    fun song(title: String, artist: String) =
        """[{"now_playing":{"song":{"title":"$title","artist":"$artist"}}}]"""
}

/** After one frame, the texts on screen: the heading, the title line and the artist line. */
fun ComposeTestRule.texts(): List<String> {
    mainClock.advanceTimeByFrame()
    return onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text))
        .fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].joinToString() }
}

/** Effects resume on the test thread, as on Android's main thread; tests move the clock. */
@OptIn(ExperimentalTestApi::class)
fun mainActivityRule() = createAndroidComposeRule(MainActivity::class.java, StandardTestDispatcher())
    .apply { mainClock.autoAdvance = false }
