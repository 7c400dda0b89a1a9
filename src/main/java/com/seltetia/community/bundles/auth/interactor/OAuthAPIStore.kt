/*
 * Holds a Retrofit instance for the OAuth calls. It has its own OkHttp client, kept apart from
 * APIStore's client but using APIStore's base URL.
 */
package com.seltetia.community.bundles.auth.interactor

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.seltetia.community.service.api.APIStore

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal object OAuthAPIStore {
    /**
     * Connect, read and write each wait up to one minute before the call fails.
     */
    private var httpClient = OkHttpClient.Builder()
        .connectTimeout(1, TimeUnit.MINUTES)
        .readTimeout(1, TimeUnit.MINUTES)
        .writeTimeout(1, TimeUnit.MINUTES)
        .build()

    /**
     * Built once when the object is first used. Call adapter factories are tried in order, so the
     * RxJava factory claims RxJava return types and Deferred returns fall through to the coroutine
     * factory.
     */
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(APIStore.BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .client(httpClient)
        .build()
}
