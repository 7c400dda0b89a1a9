package com.seltetia.community

import android.os.Build

object RGAppContext {

    var application: RGApplication? = null

    fun versionName(): String {
        // Throws if called before RGApplication.onCreate has set application.
        val application = this.application!!
        val pm = application.packageManager
        return pm.getPackageInfo(application.packageName, 0).versionName
    }

    fun versionCode(): Int {
        val application = this.application!!
        val pm = application.packageManager
        val packageInfo = pm.getPackageInfo(application.packageName, 0)
        // longVersionCode exists only from API 28; toInt keeps its low 32 bits.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode.toInt() else packageInfo.versionCode
    }
}

/**
 * The backend to use instead of the given hosts (e.g. "http://127.0.0.1:8090"), from the JVM system
 * property seltetia.server; unset, the given hosts stay.
 */
val localServer: String?
    get() = System.getProperty("seltetia.server")

val isProd: Boolean
    get() = true

val isDebug: Boolean
    get() = false

val isDev: Boolean
    get() = false

/**
 * Sends the app to the background instead of closing the screen.
 */
fun android.app.Activity.hideApp() {
    moveTaskToBack(true)
}
