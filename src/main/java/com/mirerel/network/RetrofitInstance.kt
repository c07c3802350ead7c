package com.mirerel.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitInstance {
    /**
     * Built on first api access; Retrofit rejects a base URL without a trailing slash.
     * The system property mirerel.baseUrl points it at another station server.
     */
    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("mirerel.baseUrl", "https://admin.station.example/api/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val api: NowPlayingApi by lazy {
        retrofit.create(NowPlayingApi::class.java)
    }
}
