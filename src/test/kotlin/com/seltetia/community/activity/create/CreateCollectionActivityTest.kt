/*
 * Tests the collection editor while signed in. A picked image is uploaded as the cover, which the
 * test watches through the shared collection draft. Title and description are then sent, the new
 * collection opens, and a sticky creation event carries its hashId. A missing title, then a
 * missing cover, must each be refused with a toast, no dialog, and the editor left open.
 */
package com.seltetia.community.activity.create

import android.Manifest
import com.seltetia.community.activity.LiteratureTest
import com.seltetia.community.bundles.wenxue.interactor.WenxueAPI
import com.seltetia.community.bundles.wenxue.interactor.shared
import com.seltetia.community.service.draft.Draft
import com.seltetia.community.service.event.CollectionCreatedEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Creating a collection (/create/collection). */
class CreateCollectionActivityTest : LiteratureTest() {

    private fun pickCover(create: CreateCollectionActivity) {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        create.binding.btnPickPicture.performClick()
        pickImage(create)
        // The cover URL lands in Draft.collection once the upload finishes, so the test waits on
        // the draft rather than on the UI. The shared @After clears the draft after each test.
        waitUntil("cover uploaded") { Draft.collection!!.cover.isNotEmpty() }
    }

    @Test
    fun createsACollectionWithAnUploadedCoverAndOpensIt() {
        loginAsCarol()
        val create = open("/create/collection") as CreateCollectionActivity
        pickCover(create)
        create.binding.editTitle.setText("Tea Notes")
        create.binding.editDescription.setText("Afternoons with a cup.")
        create.binding.btnSend.performClick()
        val shown = nextIntent().getStringExtra("hashId")!!
        assertTrue(create.isFinishing)
        assertEquals(shown, EventBus.getDefault().getStickyEvent(CollectionCreatedEvent::class.java).collection.hashId)
        val collection = WenxueAPI.shared().showCollection(shown).blockingFirst()
        assertEquals("Afternoons with a cup.", collection.description)
        // The stored cover must point at an uploaded file under the server's files path.
        assertTrue(collection.cover.contains("/files/"))
    }

    @Test
    fun refusesAMissingTitleOrCover() {
        loginAsCarol()
        val create = open("/create/collection") as CreateCollectionActivity
        create.binding.btnSend.performClick()
        assertEquals("请填写文集标题", toast())
        create.binding.editTitle.setText("No cover yet")
        create.binding.btnSend.performClick()
        assertEquals("请上传文集封面", toast())
        assertNull(latestDialog())
        assertFalse(create.isFinishing)
    }
}
