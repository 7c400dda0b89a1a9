@file:JvmName("AuthAPIKt")

package com.seltetia.community.bundles.auth.interactor

import com.seltetia.community.service.api.APIStore

/**
 * Builds a new proxy on each call, using APIStore's shared Retrofit.
 */
fun AuthAPI.Companion.shared(): AuthAPI = APIStore.retrofit.create(AuthAPI::class.java)
