/*
 * Registers the push service in production, either at boot when a user is already logged in or
 * later on login, and initialises MobSDK on every boot.
 */
package com.seltetia.community.bootstrap

import android.app.Application

import com.mob.MobSDK
import com.seltetia.community.isProd
import com.seltetia.community.service.Auth
import com.seltetia.community.service.PushService
import com.seltetia.community.service.default

class XGBootstrap(val application: Application) : Bootstrap(application) {
    // Set once push registration has been done during boot, so login does not register again
    private var registered = false

    override var delayTime: Long = 5000L

    override fun boot() {
        if (isProd && Auth.isLogin) {
            PushService.default().register()
            registered = true
        }

        MobSDK.init(application)
    }

    override fun onUserLogin() {
        super.onUserLogin()

        // If boot found no logged-in user, registered is still false, so the first login registers
        // here.
        if (isProd && !registered) {
            PushService.default().register()
        }
    }
}
