/*
 * Checks that the news detail screen, opened by route with a hashId, loads that item's page from
 * the test server in its web view, and that its source menu item opens the item's outside link in
 * the in-app browser.
 */
package com.seltetia.community.activity

import android.content.Intent
import com.seltetia.community.AppTest
import com.seltetia.community.R
import com.seltetia.community.utils.Navigation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class NewsShowActivityTest : AppTest() {

    @Test
    fun showsTheNewsPageAndItsSourceItemOpensTheLink() {
        Navigation.to("/news/show", "hashId", "n1festival")
        val show = startNext() as NewsShowActivity
        assertEquals("${server.url()}/news/n1festival", shadowOf(show.binding.webView.bridge).lastLoadedUrl)
        var next: Intent? = null
        // The menu click sits inside the condition, so it is repeated on each check until some
        // activity has been started.
        waitUntil("source opened") {
            shadowOf(show).clickMenuItem(R.id.action_source)
            next = shadowOf(app).nextStartedActivity
            next != null
        }
        assertEquals(WebViewActivity::class.java.name, next!!.component!!.className)
        assertEquals("https://example.com/news/festival", next!!.getStringExtra("url"))
    }
}
