/*
 * Drives the now-playing screen through the station server. Each test queues JSON answers and
 * moves the paused main clock by the 5-second poll interval. It then waits until the heading,
 * title and artist texts match. The tests check the request path, the poll timing, blank or absent
 * fields, and recovery after an HTTP error.
 */
package com.mirerel.ui

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mirerel.Station
import com.mirerel.Station.answer
import com.mirerel.Station.song
import com.mirerel.mainActivityRule
import com.mirerel.texts
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class NowPlayingScreenTest {
    /**
     * This runs before the rule field is built, so every test instance starts on a fresh answer
     * queue.
     */
    private val server = Station.reset()

    @get:Rule
    val rule = mainActivityRule()

    /**
     * waitUntil re-reads texts() until the three lines match or 5 seconds pass, and each check
     * advances one frame.
     */
    private fun shows(title: String, artist: String) =
        rule.waitUntil(5_000) { rule.texts() == listOf("Musique écoutée", title, artist) }

    private fun nextPoll(body: String, code: Int = 200) {
        // The answer is queued before the clock moves, so the poll that fires at the 5-second mark
        // finds it.
        answer(body, code)
        rule.mainClock.advanceTimeBy(5_000)
    }

    @Test
    fun songShowsItsTitleAndArtistFromApiNowplaying() {
        answer(song("Titre A", "Artiste A"))
        shows("Titre A", "Artiste A")
        assertEquals("/api/nowplaying", server.takeRequest().path)
    }

    @Test
    fun nextPollComesFiveSecondsAfterTheLastAndAnEmptyListReadsNoTitle() {
        answer(song("Titre A", "Artiste A"))
        shows("Titre A", "Artiste A")
        val polls = server.requestCount
        // Moving 4,900 ms and then waiting 300 ms of real time lets any early poll land, and the
        // count must stay the same.
        rule.mainClock.advanceTimeBy(4_900)
        Thread.sleep(300) // an early poll would reach the server by now
        assertEquals(polls, server.requestCount)
        // The poll at exactly 5,000 ms gets an empty list, which reads as no title and an empty
        // artist line.
        answer("[]")
        rule.mainClock.advanceTimeBy(100)
        shows("Aucun titre", "")
    }

    @Test
    fun blankMissingOrNullTitleAndArtistReadAsUnknown() {
        // An artist of one space reads as unknown, like the empty title.
        answer(song("", " "))
        shows("Titre inconnu", "Artiste inconnu")
        nextPoll("""[{"now_playing":{"song":{"artist":"Artiste A"}}}]""")
        shows("Titre inconnu", "Artiste A")
        // A null title with the artist key absent gives both unknowns.
        nextPoll("""[{"now_playing":{"song":{"title":null}}}]""")
        shows("Titre inconnu", "Artiste inconnu")
    }

    @Test
    fun httpErrorReadsNetworkErrorUntilTheNextGoodAnswer() {
        answer(song("Titre A", "Artiste A"))
        shows("Titre A", "Artiste A")
        nextPoll("", 500)
        shows("Erreur réseau", "")
        nextPoll(song("Titre B", "Artiste B"))
        shows("Titre B", "Artiste B")
    }
}
