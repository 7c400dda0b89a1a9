/*
 * Tests the sentence editor while signed in. A valid sentence is sent, the screen finishes, and a
 * sticky creation event carries its text. Text shared from another app through ACTION_SEND fills
 * the editor. A too-short sentence is refused with a toast and no dialog, then survives as a draft
 * that the next editor, opened by route, restores with send still enabled.
 */
package com.seltetia.community.activity.create

import android.content.Intent
import com.seltetia.community.activity.LiteratureTest
import com.seltetia.community.service.event.SentenceCreatedEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** Sharing a sentence (/create/sentence, or text sent from another app). */
class CreateSentenceActivityTest : LiteratureTest() {

    @Test
    fun sharesASentence() {
        loginAsCarol()
        val create = open("/create/sentence") as CreateSentenceActivity
        create.binding.editContent.setText("Still water runs deep.")
        create.binding.btnSend.performClick()
        waitUntil("shared") { create.isFinishing }
        assertEquals("Still water runs deep.", EventBus.getDefault().getStickyEvent(SentenceCreatedEvent::class.java).sentence.content)
    }

    @Test
    fun takesTextSentFromAnotherApp() {
        loginAsCarol()
        val send = Intent(app, CreateSentenceActivity::class.java).setAction(Intent.ACTION_SEND)
            .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Words from elsewhere.")
        val create = start(CreateSentenceActivity::class.java, send)
        assertEquals("Words from elsewhere.", create.binding.editContent.text.toString())
    }

    @Test
    fun refusesAShortSentenceAndKeepsItAsDraft() {
        loginAsCarol()
        // Built directly so the test can stop and destroy it, showing that the draft outlives this
        // editor.
        val first = Robolectric.buildActivity(CreateSentenceActivity::class.java).setup()
        first.get().binding.editContent.setText("Short")
        first.get().binding.btnSend.performClick()
        assertEquals("句子内容太短了", toast())
        assertNull(latestDialog())
        assertFalse(first.get().isFinishing)
        first.pause().stop().destroy()
        val again = open("/create/sentence") as CreateSentenceActivity
        assertEquals("Short", again.binding.editContent.text.toString())
        assertTrue(again.binding.btnSend.isEnabled)
    }
}
