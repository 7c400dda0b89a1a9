package com.seltetia.community.bootstrap

import android.app.Application

/**
 * A start-up task run by LaunchTaskManager: boot at once (delayTime 0), later (delayTime ms), or never
 * here (negative delay).
 */
abstract class Bootstrap(application: Application) {
    open var delayTime: Long = 0L

    abstract fun boot()

    open fun onUserLogin() {}

    open fun halt() {}
}
