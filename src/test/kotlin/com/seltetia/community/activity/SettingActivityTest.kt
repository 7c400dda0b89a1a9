/*
 * Checks the settings screen's static rows and its logout button. When logged out, logout is
 * invisible, the first row opens About, and the next four rows open legal pages in the in-app
 * browser. When logged in, logout clears the session and starts the login screen.
 */
package com.seltetia.community.activity

import android.view.View
import com.seltetia.community.AppTest
import com.seltetia.community.bundles.auth.LoginActivity
import com.seltetia.community.service.Auth
import com.seltetia.community.utils.Navigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SettingActivityTest : AppTest() {

    private fun openSettings(): SettingActivity {
        Navigation.to("/static/setting")
        return startNext() as SettingActivity
    }

    @Test
    fun rowsOpenAboutAndTheLegalPages() {
        val settings = openSettings()
        val rows = settings.binding.staticTable
        assertEquals(View.INVISIBLE, settings.binding.btnLogout.visibility)
        rows.getChildAt(0).performClick()
        assertEquals(AboutActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Rows 1 to 4 map in order to these page names; for example, row 2 must open a URL ending
        // in /html/privacy.html.
        listOf("agreement", "privacy", "copyright", "delete_account").forEachIndexed { i, page ->
            rows.getChildAt(i + 1).performClick()
            val next = shadowOf(app).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, next.component!!.className)
            assertTrue(next.getStringExtra("url")!!.endsWith("/html/$page.html"))
        }
    }

    @Test
    fun logoutReturnsToLogin() {
        login()
        val settings = openSettings()
        settings.binding.btnLogout.performClick()
        assertFalse(Auth.isLogin)
        assertTrue(startNext() is LoginActivity)
    }
}
