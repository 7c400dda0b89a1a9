package com.seltetia.community.bootstrap

import android.app.Application

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.seltetia.community.isDebug

class ARouterBootstrap(private val application: Application) : Bootstrap(application) {
    override fun boot() {
        // Log and debug switches are set before init, as ARouter requires; only debug builds get
        // them.
        if (isDebug) {
            ARouter.openLog()
            ARouter.openDebug()
        }

        registerRoutes()
        ARouter.init(application)
    }

    /**
     * ARouter finds the generated route tables by scanning the APK's dex files, which a JVM host
     * lacks; they are handed to it by name before init, as its register plugin does.
     */
    private fun registerRoutes() {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        listOf("ARouter\$\$Root\$\$app", "ARouter\$\$Root\$\$arouterapi", "ARouter\$\$Providers\$\$arouterapi").forEach {
            register.invoke(null, "com.alibaba.android.arouter.routes.$it")
        }
    }
}
