package com.mirerel.network

/**
 * Gson bypasses the constructor, so a missing key or a JSON null leaves these Strings null.
 */
data class SongData(val title: String?, val artist: String?)
