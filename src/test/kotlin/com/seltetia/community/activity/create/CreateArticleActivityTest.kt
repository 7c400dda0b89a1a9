/*
 * Tests the article editor against the test server while signed in. The form helper waits until
 * the category spinner holds three entries before a test acts. Publishing with an image opens the
 * new article and posts a sticky creation event. A missing title or a short body is refused with a
 * toast. A draft kept on stop fills the next editor, and a send made before categories arrive
 * still publishes, without a category.
 */
package com.seltetia.community.activity.create

import android.Manifest
import com.seltetia.community.activity.LiteratureTest
import com.seltetia.community.bundles.wenxue.interactor.WenxueAPI
import com.seltetia.community.bundles.wenxue.interactor.shared
import com.seltetia.community.service.event.ArticleCreatedEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Writing an article (/create/article). */
class CreateArticleActivityTest : LiteratureTest() {

    /**
     * By default it opens a fresh editor by route; passing one built with Robolectric lets a test
     * drive its lifecycle itself.
     */
    private fun form(create: CreateArticleActivity = open("/create/article") as CreateArticleActivity) = create.also {
        waitUntil("categories loaded") { it.binding.spinnerCategory.count == 3 }
    }

    @Test
    fun publishesAnArticleWithAnImageAndOpensIt() {
        loginAsCarol()
        val create = form()
        // Only the selected item is drawn as text in the spinner, so this shows the default first
        // category.
        assertEquals(listOf("Essay"), texts(create.binding.spinnerCategory))
        create.binding.spinnerCategory.setSelection(1)
        create.binding.editTitle.setText("Autumn Harbour")
        create.binding.editBody.setText("The moon rose over the quiet harbour.")
        // Storage permission is granted up front so the pick button goes straight to the image
        // picker that pickImage answers.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        create.binding.btnPickPicture.performClick()
        pickImage(create)
        // The picked image reaches the photo grid asynchronously, so the test waits for the grid
        // to hold one entry before sending.
        waitUntil("image added") { create.binding.photoGrid.adapter.count == 1 }
        create.binding.btnSend.performClick()
        val shown = nextIntent().getStringExtra("hashId")!!
        assertTrue(create.isFinishing)
        // The sticky creation event must carry the same hashId as the article screen just opened.
        assertEquals(shown, EventBus.getDefault().getStickyEvent(ArticleCreatedEvent::class.java).article.hashId)
        val article = WenxueAPI.shared().showArticle(shown).blockingFirst()
        // Spinner index 1 was selected, which the server names Poetry.
        assertEquals("Poetry", article.category?.name)
        assertEquals(1, article.images?.size)
    }

    @Test
    fun refusesAMissingTitleOrAShortBody() {
        loginAsCarol()
        val create = form()
        create.binding.btnSend.performClick()
        assertEquals("请填写文章标题", toast())
        create.binding.editTitle.setText("Short")
        create.binding.editBody.setText("Too short")
        create.binding.btnSend.performClick()
        assertEquals("文章正文太短", toast())
        assertTrue(create.binding.btnSend.isEnabled)
        assertNull(latestDialog())
        assertFalse(create.isFinishing)
    }

    @Test
    fun keepsTheDraftWhenStopped() {
        loginAsCarol()
        val first = Robolectric.buildActivity(CreateArticleActivity::class.java).setup()
        form(first.get()).binding.editTitle.setText("Half written")
        first.get().binding.spinnerCategory.setSelection(2)
        first.get().binding.editBody.setText("Only the first line so far")
        // Pausing and then stopping saves the draft and shows a toast. The draft outlives the
        // destroyed editor and fills the next one, including the category chosen at index 2.
        first.pause().stop()
        assertEquals("内容已临时保存草稿", toast())
        first.destroy()
        val again = form()
        assertEquals("Half written", again.binding.editTitle.text.toString())
        assertEquals("Only the first line so far", again.binding.editBody.text.toString())
        assertEquals(listOf("Fiction"), texts(again.binding.spinnerCategory))
    }

    @Test
    fun withNoCategoriesLoadedYetTheFormKeepsItsDraftAndSends() {
        loginAsCarol()
        // The edit, stop, restart and send all happen inside serverHeld, where, as the test name
        // says, no categories have loaded yet. The published article is therefore checked for a
        // title and no category.
        serverHeld {
            val form = Robolectric.buildActivity(CreateArticleActivity::class.java).setup()
            form.get().binding.editTitle.setText("Before the list")
            form.get().binding.editBody.setText("Written before any category arrived.")
            form.pause().stop()
            assertEquals("内容已临时保存草稿", toast())
            form.restart().resume().get().binding.btnSend.performClick()
        }
        val article = WenxueAPI.shared().showArticle(nextIntent().getStringExtra("hashId")!!).blockingFirst()
        assertEquals("Before the list", article.title)
        assertNull(article.category)
    }
}
