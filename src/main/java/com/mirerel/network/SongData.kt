package com.mirerel.network

/**
 * Defaults on every field give a no-arg constructor, which Gson uses, so a missing key reads as
 * blank instead of leaving these non-null Strings null.
 */
data class SongData(val title: String = "", val artist: String = "")
