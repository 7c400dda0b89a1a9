/*
 * Checks two things app start sets up: crash reporting registered under the expected app id, and a
 * local web server on port 10808 serving the bundled web assets.
 */
package com.seltetia.community

import com.tencent.bugly.crashreport.CrashReport
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL

class RGApplicationTest : AppTest() {

    private fun asset(path: String) = app.assets.open("web.dist.bundle/$path").readBytes()

    @Test
    fun startRunsCrashReportingWithTheAppsId() {
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID())
    }

    @Test
    fun startServesTheWebBundleOnPort10808() {
        // An unknown route gets index.html, byte for byte, with a ten-minute cache header; other
        // files are served as stored.
        val page = URL("http://127.0.0.1:10808/any/route").openConnection() as HttpURLConnection
        assertArrayEquals(asset("index.html"), page.inputStream.readBytes())
        assertEquals("max-age=600", page.getHeaderField("Cache-Control"))
        assertArrayEquals(asset("fonts/zhijianhualiang.ttf"), URL("http://127.0.0.1:10808/fonts/zhijianhualiang.ttf").readBytes())
    }
}
