/*
 * Tests a fresh, logged-out launch. The splash screen, started as the launcher, finishes at once
 * and starts login, which shows the privacy popup. Agreeing closes the popup and leaves the login
 * button shown. Refusing opens a confirmation dialog whose positive button closes the login
 * screen.
 */
package com.seltetia.community.bundles.auth

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import com.seltetia.community.AppTest
import com.seltetia.community.R
import com.seltetia.community.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LaunchTest : AppTest() {

    private fun launch(): LoginActivity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        assertTrue(start(SplashActivity::class.java, launcher).isFinishing)
        return startNext() as LoginActivity
    }

    /**
     * Looks up the button by id in the latest dialog, so it must be called while the privacy popup
     * is that dialog.
     */
    private fun privacyButton(id: Int) = latestDialog()!!.findViewById<Button>(id)

    @Test
    fun loggedOutLaunchShowsLoginWithPrivacyPopup() {
        val login = launch()
        assertTrue(latestDialog()!!.isShowing)
        privacyButton(R.id.btn_agree).performClick()
        // Agreeing hides the popup asynchronously, so the test waits for it to stop showing.
        waitUntil { !latestDialog()!!.isShowing }
        assertFalse(login.isFinishing)
        assertTrue(login.binding.loginButton.isShown)
    }

    @Test
    fun refusingPrivacyAndConfirmingClosesLogin() {
        val login = launch()
        privacyButton(R.id.btn_refuse).performClick()
        val confirm = latestDialog() as AlertDialog
        assertEquals(true, confirm.isShowing)
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("login closed") { login.isFinishing }
    }
}
