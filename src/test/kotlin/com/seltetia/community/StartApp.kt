package com.seltetia.community

import android.app.Activity
import android.content.Intent
import org.junit.Test

/**
 * The README's start command (not part of the test run): starts the backend stand-in, launches the
 * app from the manifest's launcher, follows the screens it opens and prints what the shown screen holds.
 */
class StartApp : AppTest() {

    @Test
    fun start() {
        println("backend stand-in: ${server.url()}")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        var activity: Activity = start(Class.forName(info.name) as Class<Activity>, launch.setClassName(app, info.name))
        while (activity.isFinishing) {
            println("started ${activity.javaClass.name}, which finished")
            activity = startNext()
        }
        println("screen: ${activity.javaClass.name}")
        texts(activity.window.decorView).forEach { println("  $it") }
        latestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("dialog:")
            texts(dialog.window!!.decorView).forEach { println("  $it") }
        }
    }
}
