/*
 * Declares a suspending Retrofit call that returns the decoded nowplaying list.
 */
package com.mirerel.network

import retrofit2.http.GET

interface NowPlayingApi {
    /**
     * Relative path, resolved against the base URL that RetrofitInstance sets.
     */
    @GET("nowplaying")
    suspend fun getNowPlaying(): List<NowPlayingStationResponse>
}
