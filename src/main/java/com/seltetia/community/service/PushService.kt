package com.seltetia.community.service

import android.content.Context
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushManager

/**
 * Registration state, token and bound account live only in this object and are not persisted.
 */
class PushService(val context: Context) {

    var isRegistered: Boolean = false

    var token: String? = null

    private var account: String? = null

    fun register() {
        XGPushManager.registerPush(context, object : XGIOperateCallback {
            override fun onSuccess(data: Any?, flag: Int) {
                token = data?.toString()
                isRegistered = true
                // An account asked for before registration finished is bound now.
                account?.let { XGPushManager.bindAccount(context, it) }
            }

            override fun onFail(data: Any?, errCode: Int, msg: String?) {}
        })
    }

    fun unregister() {
        isRegistered = false
    }

    /**
     * Binds the account only when logged in, otherwise the call is silently ignored; before
     * registration it is kept and bound once registered.
     */
    fun bindAccount(account: String) {
        if (Auth.isLogin) {
            this.account = account
            if (isRegistered) XGPushManager.bindAccount(context, account)
        }
    }

    fun unbindAccount() {
        account?.let { XGPushManager.delAccount(context, it) }
        account = null
    }

    companion object
}
