package com.seltetia.community.bundles.user.interactor

import com.seltetia.community.service.api.APIStore

/**
 * Creates a new proxy from the shared retrofit instance on every call.
 */
fun UserAPI.Companion.shared(): UserAPI {
    return APIStore.retrofit.create(UserAPI::class.java)
}
