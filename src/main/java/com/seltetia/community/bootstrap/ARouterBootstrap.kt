package com.seltetia.community.bootstrap

import android.app.Application

import com.alibaba.android.arouter.launcher.ARouter
import com.seltetia.community.isDebug

class ARouterBootstrap(private val application: Application) : Bootstrap(application) {
    override fun boot() {
        // Log and debug switches are set before init, as ARouter requires; only debug builds get
        // them.
        if (isDebug()) {
            ARouter.openLog()
            ARouter.openDebug()
        }

        ARouter.init(application)
    }
}
