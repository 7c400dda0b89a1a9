/*
 * Exercises the sentence detail screen against the test server. Its text, likers grid and comments
 * load after opening by hashId. When signed out, like and comment lead to login; once signed in,
 * they persist on the server. A like the server refuses goes back to unliked. Sharing offers a
 * chooser whose inner send intent carries a non-empty JPEG from the app cache. The sentence helper
 * waits for a given text, so each test acts only once content is shown.
 */
package com.seltetia.community.activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.GridView
import androidx.appcompat.app.AlertDialog
import com.like.LikeButton
import com.seltetia.community.R
import com.seltetia.community.bundles.wenxue.interactor.WenxueAPI
import com.seltetia.community.bundles.wenxue.interactor.shared
import com.seltetia.community.newAccount
import com.seltetia.community.service.Current
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The sentence screen (/wenxue/sentence). */
class SentenceShowActivityTest : LiteratureTest() {

    private fun sentence(hashId: String, text: String) =
        (open("/wenxue/sentence", "hashId", hashId) as SentenceShowActivity).also { waitFor(it, text) }

    @Test
    fun showsTextLikersAndCommentsAndOpensALiker() {
        val sentence = sentence("s1journey", "A journey of a thousand miles")
        waitFor(sentence, "One of my favourites.")
        waitFor(sentence, "喜欢 1")
        val likers = find(sentence.window.decorView) { it is GridView } as GridView
        // Clicking grid position 0 opens that liker's user page, whose hashId is read from the
        // next intent.
        likers.performItemClick(likers.getChildAt(0), 0, 0)
        assertEquals("u1alice", nextIntent().getStringExtra("hashId"))
    }

    @Test
    fun likeAndCommentNeedLoginThenShowAfterReload() {
        // Counts are read from the server first so the later checks are relative: a likeCount of 4
        // here means the label must read 喜欢 5 after reopening.
        val before = WenxueAPI.shared().showSentence("s2moon").blockingFirst()
        val sentence = sentence("s2moon", "举头望明月")
        val like = find(sentence.binding.actionBarSentence) { it is LikeButton } as LikeButton
        like.performClick()
        // Signed out, a like opens the login screen and leaves the button unliked.
        assertEquals("LoginActivity", nextScreen())
        assertFalse(like.isLiked)
        loginAsCarol()
        like.performClick()
        // The button turning disabled is taken as the sign that the like was sent.
        waitUntil("like sent") { !like.isEnabled }
        tap(sentence.binding.actionBarSentence, "评论")
        val dialog = latestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.edit_comment)!!.setText("Homesick every autumn.")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor(sentence, "评论 ${before.commentCount + 1}")
        // Reopening fetches the sentence again, so the new comment, the raised count and the liked
        // label must all come from the server.
        val again = sentence("s2moon", "Homesick every autumn.")
        waitFor(again, "喜欢 ${before.likeCount + 1}")
        waitFor(again, "喜欢过")
        assertTrue(WenxueAPI.shared().showSentence("s2moon").blockingFirst().hasLiked)
    }

    @Test
    fun likeRefusedByTheServerGoesBackToUnliked() {
        login(newAccount("Kim"), "secret")
        val sentence = sentence("s1journey", "A journey of a thousand miles")
        // Replacing the stored token makes the server refuse the like, which drives the failure
        // toast and the revert to an enabled, unliked button.
        Current.token = "expired"
        val like = find(sentence.binding.actionBarSentence) { it is LikeButton } as LikeButton
        like.performClick()
        waitUntil("failure shown") { toast() == "喜欢失败，好像哪里不对" }
        assertFalse(like.isLiked)
        assertTrue(like.isEnabled)
    }

    @Test
    fun sharesTheCardAsAnImage() {
        val sentence = sentence("s1journey", "A journey of a thousand miles")
        tap(sentence.binding.actionBarSentence, "分享")
        val send = nextIntent().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/jpeg", send.type)
        val image = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.seltetia.community.fileProvider", image.authority)
        assertTrue(File(app.cacheDir, image.lastPathSegment!!).length() > 0)
    }
}
