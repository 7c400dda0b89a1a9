/*
 * Drives the JavaScript bridge of the app's web view from the native side, calling each handler as
 * a page would and checking what comes back. The cases cover requests forwarded to the test server
 * with and without a token, the token and app-info answers, and the goto handlers. They also cover
 * follow and unfollow against the server, the photo viewer and link interception by the web view
 * client. Each test opens the school index screen to get a live bridge. It then reads the
 * handler's answer, the recorded activity starts or the server state through UserAPI.
 */
package com.seltetia.community.view.webview

import androidx.viewpager.widget.ViewPager
import com.seltetia.community.AppTest
import com.seltetia.community.R
import com.seltetia.community.activity.ArticleShowActivity
import com.seltetia.community.activity.CollectionShowActivity
import com.seltetia.community.activity.PhotoViewerActivity
import com.seltetia.community.activity.SentenceShowActivity
import com.seltetia.community.activity.WebViewActivity
import com.seltetia.community.bundles.auth.LoginActivity
import com.seltetia.community.bundles.quanzi.view.TweetShowActivity
import com.seltetia.community.bundles.school.SchoolIndexActivity
import com.seltetia.community.bundles.user.UserShowActivity
import com.seltetia.community.bundles.user.interactor.UserAPI
import com.seltetia.community.bundles.user.interactor.shared
import com.seltetia.community.newAccount
import com.seltetia.community.service.Auth
import com.seltetia.community.service.Current
import com.seltetia.community.utils.Navigation
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import wendu.webviewjavascriptbridge.WVJBWebView

class RGWebViewTest : AppTest() {

    /**
     * Navigates to the school index path and takes the bridge from the web view of the screen that
     * opens, so each test talks to a page-hosting view.
     */
    private fun page(): WVJBWebView {
        Navigation.to("/school/index")
        return (startNext() as SchoolIndexActivity).binding.webView.bridge
    }

    /** Calls [handler] as the page would and waits for its answer. */
    private fun WVJBWebView.call(handler: String, data: JSONObject = JSONObject()): Any? {
        // Answers may arrive on another thread, so the list is locked both when the callback adds
        // to it and when the wait reads it.
        val answers = mutableListOf<Any?>()
        // The assert requires invokeHandler to report the call as made before the test starts
        // waiting for an answer.
        assertTrue(invokeHandler(handler, data) { synchronized(answers) { answers.add(it) } })
        waitUntil("$handler answered") { synchronized(answers) { answers.isNotEmpty() } }
        return answers[0]
    }

    /**
     * Class name and hashId extra of the next recorded activity start, as one comparable pair.
     */
    private fun opened() = nextIntent().let { it.component?.className to it.getStringExtra("hashId") }

    /**
     * Asks the server whom the logged-in user follows and reduces the answer to hash ids. It needs
     * a login, since userId is forced non-null.
     */
    private fun following() = runBlocking { UserAPI.shared().userFollowing(Auth.userId!!).await() }.data.map { it.following!!.hashId }

    @Test
    fun pageRequestGoesToTheServerWithTheTokenAndTheAnswerComesBack() {
        login(newAccount("Hana"), "secret")
        // The PATCH with its params must reach the server with the login token. The page gets the
        // server's JSON body, and the second check reads the profile back to prove the change was
        // stored.
        val answer = page().call("request", JSONObject().put("url", "${server.url()}/user").put("method", "PATCH")
            .put("params", JSONObject().put("introduction", "Set by a page"))) as JSONObject
        assertEquals("Set by a page", answer.getString("introduction"))
        assertEquals("Set by a page", runBlocking { UserAPI.shared().getUserInfo().await() }.introduction)
    }

    @Test
    fun pagePostWithoutParamsIsSent() {
        login(newAccount("Jun"), "secret")
        // No params key at all, yet the POST must still be sent. Its answer is ignored, so the
        // test waits on the server's follow list instead.
        page().invokeHandler("request", JSONObject().put("url", "${server.url()}/users/u2bob/follow").put("method", "POST")) {}
        waitUntil("bob followed") { following() == listOf("u2bob") }
    }

    @Test
    fun pageRequestWithoutATokenGetsTheServersRefusal() {
        // Without a login the request still goes out, and the page receives the server's error
        // body as a normal answer.
        val answer = page().call("request", JSONObject().put("url", "${server.url()}/user")) as JSONObject
        assertEquals("Unauthenticated.", answer.getString("message"))
    }

    @Test
    fun pageRequestForAnHtmlPageIsAnsweredNull() {
        // A response that is an HTML page reaches the page as null rather than as text.
        assertNull(page().call("request", JSONObject().put("url", "${server.url()}/h5/school")))
    }

    @Test
    fun authTokenAndAppInfoAnswerThePage() {
        val bridge = page()
        // Before login the answer is an object, but it has no token key.
        assertFalse((bridge.call("authToken") as JSONObject).has("token"))
        login()
        assertEquals(Current.token, (bridge.call("authToken") as JSONObject).getString("token"))
        // The info field is itself a JSON string, so it is parsed a second time.
        val info = JSONObject((bridge.call("appInfo") as JSONObject).getString("info"))
        assertEquals("com.seltetia.community", info.getString("bundle_id"))
        assertEquals("Android", info.getString("platform"))
        assertEquals("2.8.0", info.getString("version"))
    }

    @Test
    fun gotoHandlersOpenTheirScreens() {
        val bridge = page()
        // call waits for the handler's answer before opened() reads the recorded start.
        fun goto(handler: String, hashId: String) = bridge.call(handler, JSONObject().put("hashId", hashId)).let { opened() }
        assertEquals(UserShowActivity::class.java.name to "u2bob", goto("gotoUser", "u2bob"))
        assertEquals(CollectionShowActivity::class.java.name to "c1seasons", goto("gotoCollection", "c1seasons"))
        assertEquals(ArticleShowActivity::class.java.name to "a1spring", goto("gotoArticle", "a1spring"))
        assertEquals(SentenceShowActivity::class.java.name to "s1journey", goto("gotoSentence", "s1journey"))
        assertEquals(TweetShowActivity::class.java.name to "t1hello", goto("gotoTweet", "t1hello"))
        // gotoURL takes a full URL instead of a hash id and must end on the same screen as a
        // dispatched link.
        bridge.call("gotoURL", JSONObject().put("url", "https://community.example/article/a2moon"))
        assertEquals(ArticleShowActivity::class.java.name to "a2moon", opened())
    }

    @Test
    fun followAndUnfollowNeedLoginAndReachTheServer() {
        val bridge = page()
        val bob = JSONObject().put("hashId", "u2bob")
        // Logged out, follow answers success false and sends the user to the login screen.
        assertFalse((bridge.call("followUser", bob) as JSONObject).getBoolean("success"))
        assertEquals(LoginActivity::class.java.name, nextIntent().component!!.className)
        login(newAccount("Ivo"), "secret")
        assertTrue((bridge.call("followUser", bob) as JSONObject).getBoolean("success"))
        // following() asks the server, so this proves the follow reached it, not only that the
        // handler said so.
        assertEquals(listOf("u2bob"), following())
        assertTrue((bridge.call("unfollowUser", bob) as JSONObject).getBoolean("success"))
        assertEquals(emptyList<String>(), following())
    }

    @Test
    fun followAndUnfollowRefusedByTheServerAnswerNoSuccess() {
        val bridge = page()
        login()
        // Following oneself is refused by the server, and the page must see that as success false.
        assertFalse((bridge.call("followUser", JSONObject().put("hashId", Auth.userId)) as JSONObject).getBoolean("success"))
        // An invalid token makes the server reject the unfollow, which must also surface as
        // success false rather than an error.
        Current.token = "expired"
        assertFalse((bridge.call("unfollowUser", JSONObject().put("hashId", "u2bob")) as JSONObject).getBoolean("success"))
    }

    @Test
    fun openPicShowsThePhotoViewerOnThatPicture() {
        // Two picture URLs on the test server. The tapped one is the second, so the viewer must
        // open at index 1.
        val pics = listOf("1", "2").map { "${server.url()}/files/$it" }
        page().call("openPic", JSONObject().put("url", pics[1]).put("urls", JSONArray(pics)))
        val viewer = startNext() as PhotoViewerActivity
        assertEquals(1, viewer.findViewById<ViewPager>(R.id.view_pager).currentItem)
    }

    @Test
    fun linkClicksInThePageGoThroughDispatch() {
        val view = page()
        // The shadow exposes the client the view installed, so link clicks can be simulated
        // without loading a page.
        val client = shadowOf(view).webViewClient
        // true means the view does not load the link itself. An own-domain URL instead goes
        // through dispatch to the user screen.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://community.example/user/u3carol"))
        assertEquals(UserShowActivity::class.java.name to "u3carol", opened())
        val foreign = "https://example.org/reading-list"
        // Foreign links are taken over too, but they open in WebViewActivity with the URL as its
        // extra.
        assertTrue(client.shouldOverrideUrlLoading(view, foreign))
        val browser = nextIntent()
        assertEquals(WebViewActivity::class.java.name to foreign, browser.component?.className to browser.getStringExtra("url"))
    }
}
