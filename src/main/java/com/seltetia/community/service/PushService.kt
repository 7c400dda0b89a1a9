package com.seltetia.community.service

import android.content.Context

/**
 * Registration state, token and bound account live only in this object and are not persisted.
 */
class PushService(val context: Context) {

    var isRegistered: Boolean = false

    var token: String? = null

    private var account: String? = null

    fun register() {

    }

    fun unregister() {
        isRegistered = false
    }

    /**
     * Stores the account only when registered and logged in; otherwise the call is silently
     * ignored.
     */
    fun bindAccount(account: String) {
        if (isRegistered && Auth.isLogin) {
            account.also { this.account = it }
        }
    }

    fun unbindAccount() {
        account = null
    }

    companion object
}
