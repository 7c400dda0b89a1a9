package com.seltetia.community.bundles.auth.interactor

import com.seltetia.community.service.api.APIStore

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Every call returns only the HTTP response, so callers read the status and headers. The Void
 * body type gives them no body value (Nothing would erase to a raw Response, which Retrofit
 * refuses).
 */
interface AuthAPI {
    @FormUrlEncoded
    @POST("/auth/code")
    fun requestPhoneCode(@Field("phone") phone: String): Deferred<Response<Void>>

    @FormUrlEncoded
    @POST("/auth/qr/take")
    fun takeQRToken(@Field("token") token: String): Deferred<Response<Void>>

    @FormUrlEncoded
    @POST("/auth/qr/verify")
    fun verifyAuthToken(@Field("token") token: String): Deferred<Response<Void>>

    companion object
}

/**
 * Builds a new proxy on each call, using APIStore's shared Retrofit.
 */
fun AuthAPI.Companion.shared(): AuthAPI = APIStore.retrofit.create(AuthAPI::class.java)
