/*
 * Checks that dispatching a test-server URL that is not an app route opens the in-app browser,
 * whose first content child is a web view that loaded exactly that URL.
 */
package com.seltetia.community.activity

import android.view.ViewGroup
import android.webkit.WebView
import com.seltetia.community.AppTest
import com.seltetia.community.utils.Navigation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class WebViewActivityTest : AppTest() {

    @Test
    fun foreignURLOpensInTheInAppBrowser() {
        val url = "${server.url()}/html/privacy.html"
        Navigation.dispatch(url)
        val browser = startNext() as WebViewActivity
        // The web view is the first child of the layout placed in the content frame.
        val root = browser.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertEquals(url, shadowOf(root.getChildAt(0) as WebView).lastLoadedUrl)
    }
}
