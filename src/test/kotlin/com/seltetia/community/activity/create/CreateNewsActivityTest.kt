/*
 * Tests the news recommendation screen while logged in. For a typed link, the screen fetches the
 * title from the test server, and sharing closes the screen and adds an item with that URL and
 * title to the news list. Plain text sent from another app fills the URL field with the link found
 * inside it. Each invalid field is refused with its own toast, and nothing is posted. button and
 * click find controls by exact label through a depth-first walk of the view tree.
 */
package com.seltetia.community.activity.create

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.seltetia.community.AppTest
import com.seltetia.community.service.api.APIStore
import com.seltetia.community.service.api.share
import com.seltetia.community.utils.Navigation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class CreateNewsActivityTest : AppTest() {

    /**
     * Returns the first Button in depth-first order whose text equals the label exactly, or null;
     * click then fails on the !! if the label is absent.
     */
    private fun button(view: View, text: String): Button? =
        (view as? Button)?.takeIf { it.text == text }
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { button(g.getChildAt(it), text) } }

    private fun click(screen: Activity, text: String) = button(screen.window.decorView, text)!!.performClick()

    /**
     * A snapshot of news titles read straight from the API, compared before and after the failed
     * sends to show none of them added an item.
     */
    private fun newsTitles() = runBlocking { APIStore.NewsAPI.share().news(1, 1000).await().data.map { it.title } }

    @Test
    fun linkWithItsFetchedTitleIsRecommended() {
        login()
        Navigation.to("/create/news")
        val screen = startNext() as CreateNewsActivity
        val url = "${server.url()}/post/81"
        screen.binding.editUrl.setText(url)
        click(screen, "抓取标题")
        waitUntil("fetched title") { screen.binding.editTitle.text.toString() == "Welcome to the forum" }
        screen.binding.editIntroduction.setText("A friendly place to start reading.")
        click(screen, "分享")
        waitUntil("screen closed") { screen.isFinishing }
        assertTrue(runBlocking { APIStore.NewsAPI.share().news().await().data.any { it.url == url && it.title == "Welcome to the forum" } })
    }

    @Test
    fun sharedTextFillsTheLink() {
        login()
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Read this https://example.com/a")
        // The manifest must register this screen for shared plain text, not only allow the direct
        // start below.
        assertTrue(app.packageManager.queryIntentActivities(intent, 0).any { it.activityInfo.name == CreateNewsActivity::class.java.name })
        val screen = start(CreateNewsActivity::class.java, intent.setClass(app, CreateNewsActivity::class.java))
        assertEquals("https://example.com/a", screen.binding.editUrl.text.toString())
        // The link taken out of the text is valid, so no warning is shown.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun checksSayWhatIsWrongAndSendNothing() {
        login()
        val screen = start(CreateNewsActivity::class.java)
        val before = newsTitles()
        fun send(title: String, url: String, intro: String): String? {
            screen.binding.editTitle.setText(title)
            screen.binding.editUrl.setText(url)
            screen.binding.editIntroduction.setText(intro)
            click(screen, "分享")
            return ShadowToast.getTextOfLatestToast()
        }
        // Each call breaks exactly one rule: a one-letter title, a non-link URL, or a short
        // introduction. Each expected toast names that rule.
        assertEquals("拟个好的标题吧", send("A", "https://example.com/b", "Long enough introduction"))
        assertEquals("检查一下链接对不对", send("A title", "not a link", "Long enough introduction"))
        assertEquals("推荐语是不是有点太短了", send("A title", "https://example.com/b", "Too short"))
        // A short real-time pause gives any request a send might have started time to reach the
        // server before the list is compared.
        Thread.sleep(200)
        assertFalse(screen.isFinishing)
        assertEquals(before, newsTitles())
    }
}
