/*
 * Checks that the /rank/user route opens the rank screen, and that the web view reached through
 * the RGWebView's bridge loads the same path on the test server.
 */
package com.seltetia.community.activity

import android.webkit.WebView
import com.seltetia.community.AppTest
import com.seltetia.community.R
import com.seltetia.community.utils.Navigation
import com.seltetia.community.view.webview.RGWebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class RankTest : AppTest() {

    @Test
    fun rankRouteLoadsTheRankPage() {
        Navigation.to("/rank/user")
        val rank = startNext() as RankActivity
        val web: WebView = rank.findViewById<RGWebView>(R.id.web_view).bridge
        assertEquals("${server.url()}/rank/user", shadowOf(web).lastLoadedUrl)
    }
}
