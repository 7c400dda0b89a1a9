/*
 * Declares a Retrofit endpoint that returns one page of received user events, plus an extension
 * that builds it from APIStore's Retrofit.
 */
package com.seltetia.community.bundles.message.interactor

import com.seltetia.community.bundles.message.model.UserEvent
import com.seltetia.community.service.api.APIStore
import com.seltetia.community.service.api.response.ResponsePage
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query

interface MessageAPI {

    companion object

    /**
     * With no arguments this requests page 1 with pagination on, and the result is a coroutine
     * Deferred that must be awaited.
     */
    @GET("/user/events/received")
    fun receivedMessages(
            @Query("page") page: Int = 1,
            @Query("paginate") paginate: Boolean = true
    ): Deferred<ResponsePage<UserEvent>>
}

fun MessageAPI.Companion.shared(): MessageAPI = APIStore.retrofit.create(MessageAPI::class.java)
