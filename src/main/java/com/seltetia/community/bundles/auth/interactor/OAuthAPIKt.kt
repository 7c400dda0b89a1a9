@file:JvmName("OAuthAPIKt")

package com.seltetia.community.bundles.auth.interactor

/**
 * Uses OAuthAPIStore's Retrofit and client, not APIStore's like AuthAPI.shared().
 */
fun OAuthAPI.Companion.share(): OAuthAPI {
    return OAuthAPIStore.retrofit.create(OAuthAPI::class.java)
}
