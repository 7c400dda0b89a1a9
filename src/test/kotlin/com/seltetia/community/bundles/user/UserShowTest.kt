/*
 * Checks UserShowActivity, whose header shows a user and whose three-tab pager lists the user's
 * articles, collections and sentences. A stored user is shown first and then replaced by the
 * server's copy, which is also written back to the database. When the server fails, the stored
 * user stays shown and the user load and each list's load show toasts. tapInTab switches tabs by
 * synthetic touches on the tab strip and then opens a row. Other tests cover reloading after
 * recreation, and show that the older UserShowActivity saves nothing once it is destroyed.
 */
package com.seltetia.community.bundles.user

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.seltetia.community.AppTest
import com.seltetia.community.R
import com.seltetia.community.access.find
import com.seltetia.community.access.saveToDB
import com.seltetia.community.activity.ArticleShowActivity
import com.seltetia.community.activity.CollectionShowActivity
import com.seltetia.community.activity.SentenceShowActivity
import com.seltetia.community.activity.UserShowActivity as OldUserShowActivity
import com.seltetia.community.model.User
import com.seltetia.community.rowTexts
import com.seltetia.community.tapRow
import com.seltetia.community.utils.Navigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class UserShowTest : AppTest() {

    private fun open(hashId: String): UserShowActivity {
        Navigation.to("/user/show", "hashId", hashId)
        return startNext() as UserShowActivity
    }

    /** Taps title [tab] of the page's tab strip, as a finger would. */
    private fun UserShowActivity.tapInTab(tab: Int, listId: Int, text: String): Pair<String?, String?> {
        val strip = binding.navigationTab
        // The strip has three equal slots, and x is the centre of one: tab 0 gives width/6, tab 1
        // width/2, tab 2 5·width/6.
        val x = strip.width * (2 * tab + 1) / 6f
        // A DOWN followed by an UP at the same point makes a tap the strip handles like a finger.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, strip.height / 2f, 0))
        }
        assertEquals(tab, binding.viewPager.currentItem)
        val list = findViewById<RecyclerView>(listId)
        waitUntil(text) { list.rowTexts().any { text in it } }
        list.tapRow(text)
        return nextIntent().let { it.component?.className to it.getStringExtra("hashId") }
    }

    @Test
    fun userPageShowsTheServersUserAndItsTabsOpenTheirItems() {
        // A stale copy of Alice is stored first, so the test sees the server's copy replace it on
        // screen and in the database.
        User().apply { id = 1; hashId = "u1alice"; name = "Old name" }.saveToDB()
        val page = open("u1alice")
        waitUntil("server's user") { page.binding.userHeader.textName.text == "Alice" }
        assertEquals("Reading every day", page.binding.userHeader.textSignature.text.toString())
        assertEquals("Alice", User.find("u1alice")!!.name)
        val strip = page.binding.navigationTab
        val titles = mutableListOf<Pair<String, Int>>()
        // A Canvas subclass records each drawText call, giving the tab titles together with the
        // colour each was drawn in.
        strip.draw(object : Canvas(Bitmap.createBitmap(strip.width, strip.height, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { titles += text to paint.color }
        })
        assertEquals(listOf("文章", "文集", "句子"), titles.map { it.first })
        assertEquals(Color.WHITE, titles[0].second)
        // Unselected titles are white with alpha from 160 to 254; or-ing in full alpha lets the
        // colour compare to white on RGB alone.
        assertTrue(titles.drop(1).all { Color.alpha(it.second) in 160..254 && (it.second or 0xFF000000.toInt()) == Color.WHITE })
        assertEquals(ArticleShowActivity::class.java.name to "a1spring", page.tapInTab(0, R.id.article_list_view, "Spring Rain"))
        assertEquals(CollectionShowActivity::class.java.name to "c1seasons", page.tapInTab(1, R.id.collection_list_view, "Seasons"))
        assertEquals(SentenceShowActivity::class.java.name to "s2moon", page.tapInTab(2, R.id.sentence_list_view, "举头望明月"))
    }

    @Test
    fun storedUserStaysShownAndItsListsSayWhenTheServerFails() {
        // This user is stored locally but unknown to the server, so every request about it fails.
        User().apply { id = 99; hashId = "u9gone"; name = "Stored"; signature = "kept" }.saveToDB()
        val page = open("u9gone")
        assertEquals("Stored", page.binding.userHeader.textName.text.toString())
        // The user and the two lists the pager has made (articles, collections) each fail and say so.
        waitUntil("error toasts") { ShadowToast.shownToastCount() == 3 }
        assertTrue(ShadowToast.showedToast("加载用户失败，是不是网络有点问题"))
        assertTrue(ShadowToast.showedToast("加载失败"))
        assertEquals("kept", page.binding.userHeader.textSignature.text.toString())
        // A push up on the empty article list asks for more, which fails and says so too.
        val articles = page.findViewById<View>(R.id.article_list_refresh)
        // The finger goes down at y 400 and moves up through 250 to 5, a 395-pixel upward drag
        // through the middle of the list.
        listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 250f, MotionEvent.ACTION_MOVE to 5f,
            MotionEvent.ACTION_UP to 5f).forEach { (action, y) ->
            articles.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, articles.width / 2f, y, 0))
        }
        waitUntil("load-more error toast") { ShadowToast.shownToastCount() == 4 }
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun userPageReloadsItsUserAndListsWhenRecreated() {
        Navigation.to("/user/show", "hashId", "u2bob")
        // setup takes the page through resume, and recreate builds a new instance that must load
        // the user and lists again.
        val controller = Robolectric.buildActivity(UserShowActivity::class.java, nextIntent()).setup()
        val page = controller.recreate().get()
        waitUntil("user") { page.binding.userHeader.textName.text == "Bob" }
        val articles = page.findViewById<RecyclerView>(R.id.article_list_view)
        waitUntil("articles") { articles.rowTexts().any { "The Last Train" in it } }
    }

    @Test
    fun oldUserPageLeftBeforeItsUserArrivesDropsTheRequest() {
        serverHeld {
            // Within the serverHeld block, the old activity is given user id 2 and taken from
            // setup through pause, stop and destroy.
            Robolectric.buildActivity(OldUserShowActivity::class.java, Intent(app, OldUserShowActivity::class.java).putExtra("id", 2L))
                .setup().pause().stop().destroy()
        }
        // The wait and the idle give any late answer time to arrive and run its main-thread
        // callback before the checks that nothing was saved or shown.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(User.find("u2bob"))
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
