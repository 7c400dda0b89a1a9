@file:JvmName("WenxueAPIKt")

package com.seltetia.community.bundles.wenxue.interactor

import com.seltetia.community.service.api.APIStore

/**
 * Every call builds a new Retrofit proxy, and nothing is cached here.
 */
fun WenxueAPI.Companion.shared(): WenxueAPI {
    return APIStore.retrofit.create(WenxueAPI::class.java)
}
