/*
 * Shows the currently playing song by polling the now-playing endpoint in a loop and rendering a
 * heading, the title and the artist in a centered white column. One LaunchedEffect loop writes two
 * remembered state values that the column reads, so each poll that changes them recomposes the
 * texts.
 */
package com.mirerel.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.mirerel.network.RetrofitInstance

import kotlinx.coroutines.delay

@Composable
fun NowPlayingScreen() {
    // Remembered so the value survives recomposition, and the loading text stays until the first
    // poll finishes.
    var title by remember { mutableStateOf("Chargement...") }
    var artist by remember { mutableStateOf("") }

    // The Unit key starts the loop once, when the screen enters composition. Leaving composition
    // cancels it, which is how this otherwise endless loop stops.
    LaunchedEffect(Unit) {
        while (true) {
            try {
                val responseList = RetrofitInstance.api.getNowPlaying()
                // An empty list gives null here and leads to the "Aucun titre" branch.
                val response = responseList.firstOrNull() // Prend uniquement le premier élément
                val song = response?.now_playing?.song

                if (song != null) {
                    // A null or blank value gets a fallback, so a title of "  " shows "Titre
                    // inconnu".
                    title = song.title.orEmpty().ifBlank { "Titre inconnu" }
                    artist = song.artist.orEmpty().ifBlank { "Artiste inconnu" }
                } else {
                    title = "Aucun titre"
                    artist = ""
                }
            } catch (e: Exception) {
                // Any request or parsing failure replaces the song with an error text, and the
                // loop carries on.
                title = "Erreur réseau"
                artist = ""
                e.printStackTrace()
            }
            // The delay runs after both success and failure, so failed requests are retried every
            // five seconds.
            delay(5000) // mise à jour toutes les 5 secondes
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "Musique écoutée",
            color = Color.White,
            style = MaterialTheme.typography.titleMedium
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = title,
            color = Color.White,
            style = MaterialTheme.typography.headlineSmall
        )
        Text(
            text = artist,
            color = Color.White,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
