package com.mirerel

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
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

/** The texts on screen, top to bottom: the heading, the title line and the artist line. */
fun ComposeTestRule.texts() = onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text))
    .fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].joinToString() }
