package com.mirerel.network

/**
 * Gson bypasses the constructor, so a missing key leaves these non-null Strings null.
 */
data class SongData(val title: String, val artist: String)
