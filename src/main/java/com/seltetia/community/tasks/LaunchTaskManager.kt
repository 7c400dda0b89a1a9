/*
 * Keeps an ordered list of startup tasks, boots them by delay when launch is called, and passes
 * successful login events on to every task. setup must run first, because it sets the lateinit
 * context and registers this object with the default EventBus.
 */
package com.seltetia.community.tasks

import android.content.Context
import com.seltetia.community.bootstrap.Bootstrap
import com.seltetia.community.service.event.LoginEvent
import com.seltetia.community.utils.threadAfter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object LaunchTaskManager {
    lateinit var context: Context

    private val taskList = arrayListOf<Bootstrap>()
    val tasks: List<Bootstrap> get() = taskList

    fun setup(context: Context) {
        LaunchTaskManager.context = context
        EventBus.getDefault().register(this)
    }

    fun addTask(task: Bootstrap) {
        taskList += task
    }

    fun launch() {
        taskList.forEach {
            when {
                it.delayTime == 0L -> it.boot()
                // Delays of 0, -1 and 500 boot the first task now, skip the second and pass the
                // third to threadAfter with 500.
                it.delayTime < 0 -> return@forEach
                else -> threadAfter(it.delayTime) { it.boot() }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoginEvent(event: LoginEvent) {
        if (!event.succeeded) return
        taskList.forEach { it.onUserLogin() }
    }
}
