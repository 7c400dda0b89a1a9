package com.seltetia.community.service.api

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.seltetia.community.RGAppContext
import com.seltetia.community.extension.openWeb
import com.seltetia.community.model.AppVersion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class AppUpdateManager( context: Context ) {

    // Held weakly, so an activity left during the delay or the request is not kept.
    private val contextRef = WeakReference(context)

    fun checkUpdate() {
        // Runs on the main thread so the dialog can be shown; delay suspends without blocking it.
        GlobalScope.launch (Dispatchers.Main) {

            // 启动 3 秒后在后台查询并更新（安静的在后台进行）
            delay(3000)

            // Network errors or an empty body end silently; any returned version shows the dialog
            // while the activity is still shown.
            val version = kotlin.runCatching {
                val appVersion =  APIStore.ObjectAPI.share()
                    .appVersion(RGAppContext.versionName())
                    .await()
                appVersion.body()
            }.getOrNull() ?: return@launch

            // A left activity's window can no longer show the dialog.
            val context = contextRef.get() ?: return@launch
            if ((context as? Activity)?.run { isFinishing || isDestroyed } == true) return@launch
            handleAppNeedUpdate( version , context)

        }
    }

    private fun handleAppNeedUpdate(appVersion: AppVersion, context: Context) {

        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setTitle( appVersion.title ?: "应用更新")
        dialogBuilder.setMessage(appVersion.detail)
        dialogBuilder.setNegativeButton("暂不更新", null)
        // The positive button casts context to Activity, so context must be one.
        dialogBuilder.setPositiveButton("去更新") { _, _ ->
            (context as Activity).openWeb(appVersion.url)
        }
        dialogBuilder.show()
    }
}
