/*
 * Declares the token endpoint calls. All five methods post to the same /oauth/token path. The
 * overloads differ only in the body class, which Gson serializes, and each returns a Deferred
 * AuthToken. share() builds the implementation from OAuthAPIStore's Retrofit rather than from
 * APIStore's.
 */
package com.seltetia.community.bundles.auth.interactor

import com.seltetia.community.model.AuthToken
import com.seltetia.community.service.api.param.ClientAuthParam
import com.seltetia.community.service.api.param.OAuthEmailParam
import com.seltetia.community.service.api.param.OAuthPhoneParam
import com.seltetia.community.service.api.param.RefreshOAuthParam
import com.seltetia.community.service.api.param.SocialOAuthParam

import kotlinx.coroutines.Deferred

import retrofit2.http.Body
import retrofit2.http.POST

interface OAuthAPI {
    /**
     * The grant kind is chosen by which parameter class the caller passes, since the path never
     * changes.
     */
    @POST("/oauth/token")
    fun authorize(@Body oauthParam: SocialOAuthParam): Deferred<AuthToken>

    @POST("/oauth/token")
    fun authorize(@Body oauthParam: ClientAuthParam): Deferred<AuthToken>

    @POST("/oauth/token")
    fun authorize(@Body oauthParam: OAuthEmailParam): Deferred<AuthToken>

    @POST("/oauth/token")
    fun authorize(@Body oauthParam: OAuthPhoneParam): Deferred<AuthToken>

    /**
     * Refresh goes to the same path as authorize, and only the body type tells them apart.
     */
    @POST("/oauth/token")
    fun refreshToken(@Body refreshParam: RefreshOAuthParam): Deferred<AuthToken>

    companion object
}

/**
 * Creates a new proxy on each call from OAuthAPIStore.retrofit, so it uses that store's one-minute
 * timeouts.
 */
fun OAuthAPI.Companion.share(): OAuthAPI {
    return OAuthAPIStore.retrofit.create(OAuthAPI::class.java)
}
