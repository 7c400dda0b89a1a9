/*
 * Drives the article screen: title, web page, comment and share buttons, liking with and without
 * login or a valid token, and collecting into a collection made from the collect dialog, with
 * likes and collections checked against the server.
 */
package com.seltetia.community.activity

import android.Manifest
import android.content.Intent
import android.view.MotionEvent
import com.like.LikeButton
import com.seltetia.community.activity.create.CreateCollectionActivity
import com.seltetia.community.bundles.user.interactor.UserAPI
import com.seltetia.community.bundles.wenxue.interactor.WenxueAPI
import com.seltetia.community.bundles.wenxue.interactor.shared
import com.seltetia.community.bundles.user.interactor.shared
import com.seltetia.community.newAccount
import com.seltetia.community.service.Current
import com.seltetia.community.service.draft.Draft
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The article screen (/wenxue/article). */
class ArticleShowActivityTest : LiteratureTest() {

    /**
     * Waits until the activity's article property is set, so later checks see a loaded page.
     */
    private fun article(hashId: String) = (open("/wenxue/article", "hashId", hashId) as ArticleShowActivity)
        .also { a -> waitUntil("article loaded") { a.article != null } }

    @Test
    fun articleShowsItsPageAndOpensCommentsAndShare() {
        val article = article("a3train")
        assertEquals("文章：The Last Train", article.title)
        assertTrue(shadowOf(article.binding.webView.webView).lastLoadedUrl.endsWith("/article/a3train"))
        tap(article.binding.articleActionBar, "评论")
        val comments = nextIntent()
        assertEquals("ArticleCommentListActivity", comments.component!!.className.substringAfterLast('.'))
        assertEquals("a3train", comments.getStringExtra("hashId"))
        tap(article.binding.articleActionBar, "分享")
        // Sharing starts a chooser; the share intent itself is the one wrapped in its
        // EXTRA_INTENT.
        val share = nextIntent().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("The Last Train"))
    }

    @Test
    fun likeNeedsLoginThenReachesTheServerAndShowsAfterReload() {
        val article = article("a4tea")
        val like = find(article.binding.articleActionBar) { it is LikeButton } as LikeButton
        like.performClick()
        assertEquals("LoginActivity", nextScreen())
        // A logged-out tap must not leave the button in the liked state.
        assertFalse(like.isLiked)
        loginAsCarol()
        like.performClick()
        // The button is disabled once the like goes out.
        waitUntil("like sent") { !like.isEnabled }
        // A newly opened screen for the same article shows 喜欢过, so the like reached the server.
        val again = article("a4tea")
        waitFor(again, "喜欢过")
    }

    @Test
    fun likeRefusedByTheServerGoesBackToUnliked() {
        login(newAccount("Kim"), "secret")
        val article = article("a3train")
        // Swapping in an invalid token after the page loaded makes only the later like request
        // carry it.
        Current.token = "expired"
        val like = find(article.binding.articleActionBar) { it is LikeButton } as LikeButton
        like.performClick()
        waitUntil("failure shown") { toast() == "喜欢失败，好像哪里不对" }
        assertFalse(like.isLiked)
        // After the refusal the button is unliked and can be tapped again.
        assertTrue(like.isEnabled)
    }

    @Test
    fun collectsIntoACollectionCreatedFromTheDialog() {
        loginAsCarol()
        val article = article("a3train")
        tap(article.binding.articleActionBar, "收藏")
        tap(article.window.decorView, "创建文集")
        val create = startNext() as CreateCollectionActivity
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        create.binding.btnPickPicture.performClick()
        pickImage(create)
        // The cover upload finishes asynchronously; its result lands in the collection draft.
        waitUntil("cover uploaded") { Draft.collection!!.cover.isNotEmpty() }
        create.binding.editTitle.setText("Trains")
        create.binding.btnSend.performClick()
        nextIntent()
        // The article screen's collection list picks up the new one without being reopened.
        waitUntil("collections reloaded") { article.collections.any { it.title == "Trains" } }
        // The dialog left open keeps its list: the user closes it by tapping outside and opens it again.
        val decor = article.window.decorView
        // A touch at x 5, a third of the way down, falls outside the dialog and dismisses it.
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, decor.height / 3f, 0))
        later()
        tap(article.binding.articleActionBar, "收藏")
        tap(article.window.decorView, "Trains")
        waitUntil("collected") { toast() == "收藏成功" }
        // Carol's collections, read from the server, must hold the new one, containing exactly
        // this article.
        val trains = runBlocking { UserAPI.shared().userCollections("u3carol").await() }.data.first { it.title == "Trains" }
        assertEquals(listOf("a3train"), WenxueAPI.shared().collectionArticles(trains.hashId).blockingFirst().list.map { it.hashId })
    }
}
