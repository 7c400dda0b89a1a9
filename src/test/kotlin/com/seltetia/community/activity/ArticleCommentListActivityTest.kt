/*
 * Drives the article comment screen: posting through the menu dialog, a tap on a comment opening a
 * reply addressed to its author, login required to reply, empty text refused, and the next page
 * loaded at the end of the list.
 */
package com.seltetia.community.activity

import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.seltetia.community.R
import com.seltetia.community.bundles.wenxue.interactor.WenxueAPI
import com.seltetia.community.bundles.wenxue.interactor.shared
import com.seltetia.community.service.api.param.CreatableArticleParam
import com.seltetia.community.service.api.param.CreatableCommentParam
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The article's comments (/wenxue/article/comments). */
class ArticleCommentListActivityTest : LiteratureTest() {

    private fun comments(hashId: String) =
        open("/wenxue/article/comments", "hashId", hashId) as ArticleCommentListActivity

    /**
     * Re-read on each call, so it is whichever dialog was shown last.
     */
    private fun commentDialog() = latestDialog() as AlertDialog

    private fun write(text: String) {
        commentDialog().findViewById<EditText>(R.id.edit_comment)!!.setText(text)
        commentDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the main-thread work the submit queued before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listsCommentsAndAddsOneThatShowsOnReload() {
        loginAsCarol()
        val comments = comments("a4tea")
        shadowOf(comments).clickMenuItem(R.id.action_comment)
        write("Tea tastes better in the rain.")
        waitFor(comments, "Tea tastes better in the rain.")
        tap(comments.window.decorView, "Tea tastes better")
        // Tapping a comment prefills the editor with an @mention of its author and a trailing
        // space.
        assertEquals("@Carol 小林 ", commentDialog().findViewById<EditText>(R.id.edit_comment)!!.text.toString())
    }

    @Test
    fun emptyCommentIsRefusedAndLoggedOutUserIsSentToLogin() {
        val comments = comments("a1spring")
        waitFor(comments, "Lovely picture of the morning.")
        tap(comments.window.decorView, "Lovely picture")
        assertEquals("LoginActivity", nextScreen())
        login()
        // Comment count read from the server before the empty submit, to show afterwards that
        // nothing was posted.
        val count = WenxueAPI.shared().showArticle("a1spring").blockingFirst().commentCount
        shadowOf(comments).clickMenuItem(R.id.action_comment)
        write("")
        assertEquals("评论不能为空", toast())
        assertEquals(count, WenxueAPI.shared().showArticle("a1spring").blockingFirst().commentCount)
    }

    @Test
    fun loadsTheNextPageAtTheEnd() {
        loginAsCarol()
        val api = WenxueAPI.shared()
        val hashId = api.createArticle(CreatableArticleParam("Many voices", "Everyone had something to say.", 1)).blockingFirst().hashId
        // 21 comments, one more than the 20-item first page, so exactly one lands on the second
        // page.
        runBlocking { (1..21).forEach { api.commentArticle(hashId, CreatableCommentParam("voice $it")).await() } }
        val comments = comments(hashId)
        waitUntil("first page") { comments.adapter.itemCount == 20 }
        // Scrolling far past the last row triggers loading the next page.
        comments.binding.commentListView.scrollBy(0, 100_000)
        waitUntil("second page") { comments.adapter.itemCount == 21 }
        // Position 20 is the 21st row, brought into view before its text is looked for.
        comments.binding.commentListView.scrollToPosition(20)
        waitFor(comments, "voice 1")
    }
}
