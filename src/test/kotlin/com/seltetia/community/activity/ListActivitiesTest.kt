/*
 * Drives the article, collection and sentence lists: refresh by pull, opening items, liking a
 * sentence with and without login or a valid token, the create menu's login gate, and lists
 * reloading after their item is created.
 */
package com.seltetia.community.activity

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.like.LikeButton
import com.seltetia.community.R
import com.seltetia.community.activity.create.CreateCollectionActivity
import com.seltetia.community.activity.create.CreateSentenceActivity
import com.seltetia.community.bundles.wenxue.interactor.WenxueAPI
import com.seltetia.community.bundles.wenxue.interactor.shared
import com.seltetia.community.newAccount
import com.seltetia.community.service.Current
import com.seltetia.community.service.api.param.CreatableArticleParam
import com.seltetia.community.service.draft.Draft
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The article, collection and sentence lists (/wenxue/articles, /wenxue/collections, /wenxue/sentences); a tall screen shows a page. */
@Config(qualifiers = "h2400dp")
class ListActivitiesTest : LiteratureTest() {

    /** The list row showing [text]. */
    private fun row(root: View, text: String): View {
        // Walks up from the first TextView containing text to the row view that is the
        // RecyclerView's direct child; it throws if no text matches or the text is outside any
        // list.
        var view = find(root) { it is android.widget.TextView && it.text.toString().contains(text) }!!
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    @Test
    fun articleListLoadsOnPullAndOpensAnArticle() {
        loginAsCarol()
        val list = open("/wenxue/articles")
        val rows = find(list.window.decorView) { it.id == R.id.article_list_view } as RecyclerView
        // The first page is loaded before the new article exists, so its later absence shows the
        // list does not refresh by itself.
        waitUntil("first page") { rows.childCount > 0 }
        val fresh = WenxueAPI.shared().createArticle(CreatableArticleParam("Fresh off the press", "Printed this very morning.", 1)).blockingFirst()
        assertFalse(shows(list, "Fresh off the press"))
        // Pulling the refresh layout reloads the list, which then shows the new article.
        pull(find(list.window.decorView) { it.id == R.id.article_list_refresh }!!)
        waitFor(list, "Fresh off the press")
        tap(rows, "Fresh off the press")
        assertEquals(fresh.hashId, nextIntent().getStringExtra("hashId"))
    }

    @Test
    fun collectionListOpensACollection() {
        val list = open("/wenxue/collections")
        waitFor(list, "Night Stories")
        tap(list.window.decorView, "Night Stories")
        val next = nextIntent()
        // The started screen is the collection screen, for the tapped collection's hashId.
        assertEquals("CollectionShowActivity", next.component!!.shortClassName.substringAfterLast('.'))
        assertEquals("c2night", next.getStringExtra("hashId"))
    }

    @Test
    fun sentenceListLikesASentenceOnceLoggedInAndOpensIt() {
        val list = open("/wenxue/sentences")
        waitFor(list, "No man ever steps")
        val like = find(row(list.window.decorView, "No man ever steps")) { it is LikeButton } as LikeButton
        like.performClick()
        // Logged out, the like button sends to login and stays unliked.
        assertEquals("LoginActivity", nextScreen())
        assertFalse(like.isLiked)
        loginAsCarol()
        like.performClick()
        // Waits on the server's liked flag, then on the button locking.
        waitUntil("like sent") { WenxueAPI.shared().showSentence("s3river").blockingFirst().hasLiked }
        waitUntil("button locked") { !like.isEnabled }
        tap(list.window.decorView, "No man ever steps")
        assertEquals("s3river", nextIntent().getStringExtra("hashId"))
    }

    @Test
    fun sentenceListLikeRefusedByTheServerGoesBackToUnliked() {
        login(newAccount("Kim"), "secret")
        val list = open("/wenxue/sentences")
        waitFor(list, "No man ever steps")
        // From here on requests carry an invalid token, so the like is refused.
        Current.token = "expired"
        val like = find(row(list.window.decorView, "No man ever steps")) { it is LikeButton } as LikeButton
        like.performClick()
        // The sentence list's failure toast differs in wording from the article screen's.
        waitUntil("failure shown") { toast() == "没喜欢成" }
        // Waited for, not asserted, so the button may return to unliked and enabled some time
        // after the toast shows.
        waitUntil("button back to unliked") { !like.isLiked && like.isEnabled }
    }

    @Test
    fun createMenuNeedsLogin() {
        val list = open("/wenxue/articles")
        // Logged out, the create menu opens login instead of the editor; after login() the same
        // item opens CreateArticleActivity.
        shadowOf(list).clickMenuItem(R.id.action_create)
        assertEquals("LoginActivity", nextScreen())
        assertEquals("请先登录", toast())
        login()
        shadowOf(list).clickMenuItem(R.id.action_create)
        assertEquals("CreateArticleActivity", nextScreen())
    }

    @Test
    fun collectionAndSentenceListsReloadWhenTheirItemIsCreated() {
        loginAsCarol()
        val sentences = open("/wenxue/sentences")
        shadowOf(sentences).clickMenuItem(R.id.action_create)
        val sentence = startNext() as CreateSentenceActivity
        sentence.binding.editContent.setText("Rivers remember every stone.")
        sentence.binding.btnSend.performClick()
        // The create screen finishing marks the sentence as sent.
        waitUntil("sentence shared") { sentence.isFinishing }
        // The sentence list, still open below, reloads to show it.
        waitFor(sentences, "Rivers remember every stone.")

        val collections = open("/wenxue/collections")
        shadowOf(collections).clickMenuItem(R.id.action_create)
        val collection = startNext() as CreateCollectionActivity
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        collection.binding.btnPickPicture.performClick()
        pickImage(collection)
        // The cover must be uploaded into the draft before sending.
        waitUntil("cover uploaded") { Draft.collection!!.cover.isNotEmpty() }
        collection.binding.editTitle.setText("Carol's rivers")
        collection.binding.btnSend.performClick()
        // Sending opens the new collection's screen and closes the create screen; the collection
        // list also reloads.
        assertEquals("CollectionShowActivity", nextScreen())
        assertTrue(collection.isFinishing)
        waitFor(collections, "Carol's rivers")
    }
}
