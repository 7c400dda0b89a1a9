/*
 * Sets up the process when the app starts. It stores itself in RGAppContext, registers bootstrap
 * tasks with LaunchTaskManager and launches them, then initializes Kotpref on the main thread. A
 * background thread then loads or creates a UUID that lasts across launches and initializes MMKV.
 * StateSaver and swipe-back support are enabled last.
 */
package com.seltetia.community

import android.app.Application
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper
import com.chibatching.kotpref.Kotpref
import com.evernote.android.state.StateSaver
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.seltetia.community.bootstrap.ARouterBootstrap
import com.seltetia.community.bootstrap.BuglyBootstrap
import com.seltetia.community.bootstrap.XGBootstrap
import com.seltetia.community.database.DBBootstrap
import com.seltetia.community.service.Auth
import com.seltetia.community.service.Preference
import com.seltetia.community.service.PushService
import com.seltetia.community.service.WebServer
import com.seltetia.community.tasks.LaunchTaskManager
import com.seltetia.community.utils.debugToast
import com.seltetia.community.utils.thread
import com.seltetia.community.utils.threadAfter
import com.tencent.mmkv.MMKV
import java.util.UUID

class RGApplication: Application() {

    var uuid = ""

    val pushService by lazy { PushService(this) }

    override fun onCreate() {
        super.onCreate()

        // Has to come first, because RGAppContext's version functions force-unwrap application and
        // throw while it is still null.
        RGAppContext.application = this
        Logger.addLogAdapter(AndroidLogAdapter())

        // 启动任务
        LaunchTaskManager.setup(this)
        LaunchTaskManager.addTask(ARouterBootstrap(this))
        LaunchTaskManager.addTask(DBBootstrap(this))
        LaunchTaskManager.addTask(XGBootstrap(this))
        LaunchTaskManager.addTask(BuglyBootstrap(this))
        LaunchTaskManager.addTask(WebServer(this))
        // Tasks are added after setup and before launch, in the order listed.
        LaunchTaskManager.launch()

        // On this thread, before any screen reads Auth or Preference.
        Kotpref.init(this)

        // 插件初始化
        thread {
            // Reads Preference, which depends on Kotpref.init above; the thread starts only after
            // that call.
            makeUUID()

            val mmkvDir = MMKV.initialize(this)
            println("mmkv root: $mmkvDir")

            // Runs two seconds later, off the main thread.
            threadAfter(2000) {
                if (Auth.isLogin) {
                    debugToast("用户 ID: ${Auth.userId}")
                }
            }
        }

        StateSaver.setEnabledForAllActivitiesAndSupportFragments(this, true)
        BGASwipeBackHelper.init(this, null)
    }

    /**
     * Reuses the stored UUID, or generates a random one and stores it, so the value stays the same
     * on later launches.
     */
    private fun makeUUID() {
        if (Preference.uuid == null) {
            this.uuid = UUID.randomUUID().toString()
            Preference.uuid = this.uuid
        } else {
            this.uuid = Preference.uuid ?: ""
        }
    }
}
