package com.seltetia.community.activity

import android.view.View
import com.seltetia.community.AppTest
import com.seltetia.community.utils.Navigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

class AboutActivityTest : AppTest() {

    /**
     * Taps the one view in the window whose text matches; single() fails the test if none or
     * several match.
     */
    private fun tap(about: AboutActivity, text: String) {
        val found = ArrayList<View>()
        about.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        found.single().performClick()
    }

    @Test
    fun aboutShowsVersionAndOpensWebsiteAndMail() {
        Navigation.to("/static/about")
        val about = startNext() as AboutActivity
        val shown = texts(about.window.decorView)
        assertTrue(shown.contains("v2.8.0"))
        assertTrue(shown.any { it.endsWith("${Calendar.getInstance().get(Calendar.YEAR)} app.example All rights reserved.") })
        tap(about, "网站")
        assertEquals("https://www.app.example", shadowOf(app).nextStartedActivity.dataString)
        tap(about, "邮件")
        assertEquals("mailto:contact@app.example", shadowOf(app).nextStartedActivity.dataString)
    }
}
