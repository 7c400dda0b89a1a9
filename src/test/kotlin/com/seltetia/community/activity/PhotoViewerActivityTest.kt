/*
 * Drives the full-screen photo viewer by opening a rank screen first and then asking the router to
 * show one URL out of a list of three test-server files. The tests check that the pager starts on
 * the chosen index and can move to another. They also check that a tap or back does not finish the
 * viewer at once but only after its fade-out.
 */
package com.seltetia.community.activity

import androidx.viewpager.widget.ViewPager
import com.seltetia.community.AppTest
import com.seltetia.community.R
import com.seltetia.community.utils.Navigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class PhotoViewerActivityTest : AppTest() {

    /**
     * Three file URLs on the test server, so show(pics[1]) must open on pager index 1.
     */
    private val pics = listOf("1", "2", "3").map { "${server.url()}/files/$it" }

    private fun show(url: String): PhotoViewerActivity {
        Navigation.to("/rank/user")
        startNext()
        Navigation.showImage(url, pics)
        return startNext() as PhotoViewerActivity
    }

    @Test
    fun viewerOpensOnTheGivenPictureSwipesAndATapFadesItOut() {
        val viewer = show(pics[1])
        val pager = viewer.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(3, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        pager.currentItem = 2
        assertEquals(2, pager.currentItem)
        pager.getChildAt(0).performClick()
        // Right after the tap the viewer must still be open, because finishing happens only once
        // the fade-out ends.
        assertFalse(viewer.isFinishing)
        waitUntil("faded out") { viewer.isFinishing }
    }

    @Test
    fun backFadesItOut() {
        val viewer = show(pics[0])
        viewer.onBackPressed()
        assertFalse(viewer.isFinishing)
        waitUntil("faded out") { viewer.isFinishing }
    }
}
