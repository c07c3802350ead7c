package com.mirerel.network

// One entry of the list returned by the nowplaying endpoint
data class NowPlayingStationResponse(val now_playing: NowPlayingData)
