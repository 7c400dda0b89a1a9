/*
 * Drives TweetShowActivity under Robolectric against the test server and checks four things: the
 * page's URL and auth token reach the web view bridge, likes and replies reach the server and
 * trigger page reloads, refused requests show failure toasts, and a logged-out user is sent to
 * login. Each test reaches the page by routing with a hashId, and logs in first when needed, so
 * the page starts with that session. Checks on server state read the server's HTML directly.
 * Network answers arrive off the main thread, so every effect is awaited with waitUntil rather
 * than asserted at once.
 */
package com.seltetia.community.bundles.quanzi.view

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.seltetia.community.AppTest
import com.seltetia.community.R
import com.seltetia.community.bundles.auth.LoginActivity
import com.seltetia.community.bundles.quanzi.interactor.QuanziAPI
import com.seltetia.community.bundles.quanzi.interactor.shared
import com.seltetia.community.service.AppConst
import com.seltetia.community.service.Auth
import com.seltetia.community.service.Current
import com.seltetia.community.service.api.APIStore
import com.seltetia.community.utils.Navigation
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class TweetShowActivityTest : AppTest() {

    /**
     * Going through the router rather than building the activity directly means a wrong route for
     * "/quanzi/tweet" fails here at the cast.
     */
    private fun open(hashId: String): TweetShowActivity {
        Navigation.to("/quanzi/tweet", "hashId", hashId)
        return startNext() as TweetShowActivity
    }

    /**
     * Falling back to an empty string lets the contains checks inside waitUntil simply return
     * false until the page has evaluated any script.
     */
    private fun script(show: TweetShowActivity) = shadowOf(show.binding.webView.bridge).lastEvaluatedJavascript ?: ""

    /**
     * Reads the server's rendered tweet page with a plain URL fetch, outside the app's client, so
     * the test sees what the server stored.
     */
    private fun html(hashId: String) = java.net.URL("${server.url()}/tweet/$hashId").readText()

    /** Types [text] into the open reply dialog and confirms it. */
    private fun reply(text: String) {
        // The cast and the !! make the test fail at once if the comment button did not open the
        // expected dialog with its edit_comment field.
        val dialog = latestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.edit_comment)!!.setText(text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun showsThePageWithTheTokenAndTheLikeState() {
        login("bob@example.com", "bob123")
        val show = open("t1hello")
        assertEquals("${server.url()}/tweet/t1hello", shadowOf(show.binding.webView.bridge).lastLoadedUrl)
        // Both parts must appear: the script names authToken and carries the current access
        // token's value; Auth.token!! throws if no one is logged in.
        waitUntil("token handed to the page") { script(show).contains("authToken") && script(show).contains(Auth.token!!.accessToken) }
        waitUntil("like state") { show.binding.actionBarTweet.isLiked }
    }

    @Test
    fun replyAndLikeReachTheServerAndReloadThePage() {
        login("carol@example.com", "carol123")
        val show = open("t2books")
        show.findViewById<View>(R.id.actionbar_item_comment).performClick()
        reply("Try the Book of Songs")
        waitUntil("reply on server") { html("t2books").contains("Try the Book of Songs") }
        waitUntil("replies reloaded") { script(show).contains("reloadTweetReplies") }
        show.findViewById<View>(R.id.actionbar_item_like).performClick()
        waitUntil("likers reloaded") { script(show).contains("reloadTweetLikers") }
        // Asks the API itself whether the tweet now counts as liked for this user, so the like is
        // confirmed on the server, not just in the view.
        assertTrue(runBlocking { QuanziAPI.shared().showTweet("t2books").await().hasLiked })
    }

    @Test
    fun refusedLikeAndReplyAreToldAsFailures() {
        login("carol@example.com", "carol123")
        val show = open("t2books")
        // The tweet must load with a good token first; only then is the token replaced, so just
        // the like and the reply carry the refused one.
        waitUntil("tweet loaded") { show.tweet != null }
        Current.token = "expired"
        show.findViewById<View>(R.id.actionbar_item_like).performClick()
        waitUntil("like refused") { ShadowToast.showedToast("没喜欢上，请稍后重试") }
        show.findViewById<View>(R.id.actionbar_item_comment).performClick()
        reply("Sent with an expired session")
        waitUntil("reply refused") { ShadowToast.showedToast("回复失败，请稍后重试") }
    }

    @Test
    fun leavingBeforeTheTweetLoadsLeavesThePageAlone() {
        Navigation.to("/quanzi/tweet", "hashId", "t1hello")
        // Only create runs, so the page is never resumed; idling the main looper lets the tweet
        // request go out before destroy.
        val page = Robolectric.buildActivity(TweetShowActivity::class.java, nextIntent()).create()
        shadowOf(Looper.getMainLooper()).idle()
        page.destroy()
        // Waits until the HTTP dispatcher has no running calls, meaning the load has been
        // answered; the next idle then delivers any callback the answer posted to the main thread.
        waitUntil("load answered") { APIStore.httpClient.dispatcher().runningCallsCount() == 0 }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(page.get().tweet)
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun pageReplyToAReplyGoesToThatReply() {
        login("carol@example.com", "carol123")
        val show = open("t1hello")
        // Finds the numeric id of a reply written by Bob in the server's HTML, e.g.
        // id="reply-7"><b>Bob gives "7"; the !! fails if no reply by Bob is shown.
        val target = Regex("id=\"reply-(\\d+)\"><b>Bob").find(html("t1hello"))!!.groupValues[1]
        // Calls the bridge handler as the page's JavaScript would; the id is inserted unquoted, so
        // it arrives as a JSON number.
        show.binding.webView.bridge.invokeHandler("showTweetReply", JSONObject("{\"id\": $target, \"name\": \"Bob\"}")) {}
        val edit = latestDialog()!!.findViewById<EditText>(R.id.edit_comment)!!
        // Replying to a reply prefills the dialog with the author's name as "@Bob " with a
        // trailing space.
        assertEquals("@Bob ", edit.text.toString())
        reply("@Bob it was lovely")
        waitUntil("reply on server") { html("t1hello").contains("@Bob it was lovely") }
        // Logs in as Bob, the reply's target, then reads his received events with the app's shared
        // client; the test expects a tweet_reply_at event among them.
        login("bob@example.com", "bob123")
        val events = APIStore.httpClient.newCall(Request.Builder().url("${server.url()}/user/events/received").build()).execute()
        assertTrue(events.body()!!.string().contains("tweet_reply_at"))
    }

    @Test
    fun loggedOutReplyAndLikeAskForLoginAndShareSendsTheLink() {
        val show = open("t2books")
        show.findViewById<View>(R.id.actionbar_item_like).performClick()
        // Each nextStartedActivity call takes one started intent off the queue, so this check sees
        // the like's login screen and the next one sees the comment's.
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertFalse(show.binding.actionBarTweet.isLiked)
        show.findViewById<View>(R.id.actionbar_item_comment).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        waitUntil("tweet loaded") { show.tweet != null }
        show.findViewById<View>(R.id.actionbar_item_share).performClick()
        // Sharing starts a chooser, and the real share intent travels inside it as EXTRA_INTENT;
        // its text must be the tweetShow URL filled with the hashId.
        val shared = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(AppConst.URL.tweetShow.format("t2books"), shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
