/*
 * Starts Bugly crash reporting, but only when neither isDebug nor isDev is set. boot() builds a
 * UserStrategy and passes it to CrashReport.initCrashReport.
 */
package com.seltetia.community.bootstrap

import android.app.Application
import com.seltetia.community.isDebug
import com.seltetia.community.isDev
import com.tencent.bugly.crashreport.CrashReport

class BuglyBootstrap(
    private val application: Application
) : Bootstrap(application) {

    override fun boot() {
        if (isDebug) {
            return
        }
        if (isDev) {
            return
        }
        val strategy = CrashReport.UserStrategy(application)
        // 10 * 1000 = 10,000 ms before reports go out.
        strategy.appReportDelay = 10 * 1000L
        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", false, strategy)
    }

}
