/*
 * Holds the song object that Gson reads from each entry's now_playing key.
 */
package com.mirerel.network

data class NowPlayingData(val song: SongData)
