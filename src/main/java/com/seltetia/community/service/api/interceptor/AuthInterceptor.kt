package com.seltetia.community.service.api.interceptor

import com.seltetia.community.bundles.auth.event.AuthInvalidEvent
import com.seltetia.community.service.Current
import okhttp3.Interceptor
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

/**
 * Sends the stored access token as "Authorization: Bearer …"; a 401 answer to a request that carried
 * one posts AuthInvalidEvent.
 */
class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = Current.token
        val request = if (token == null) chain.request()
        else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
        val response = chain.proceed(request)
        if (response.code() == 401 && token != null) {
            EventBus.getDefault().post(AuthInvalidEvent())
        }
        return response
    }
}
