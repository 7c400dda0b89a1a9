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

class AppUpdateManager( val context: Context ) {

    fun checkUpdate() {
        // Runs on the main thread so the dialog can be shown; delay suspends without blocking it.
        GlobalScope.launch (Dispatchers.Main) {

            // 启动 3 秒后在后台查询并更新（安静的在后台进行）
            delay(3000)

            // Network errors or an empty body end silently; any returned version shows the dialog.
            val version = kotlin.runCatching {
                val appVersion =  APIStore.ObjectAPI.share()
                    .appVersion(RGAppContext.versionName())
                    .await()
                appVersion.body()
            }.getOrNull() ?: return@launch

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
