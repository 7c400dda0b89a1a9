/*
 * Tests the login screens against the test server. A phone-code or email login must store the user
 * and the phone or email used, then return to the splash root, which starts the main screen.
 * Further tests cover an email with a subdomain and capitals, a login dropped when its screen is
 * destroyed mid-request, and a wrong code or password. They also cover the privacy checkbox rule
 * and the two third-party buttons. launch marks privacy as accepted first, so no popup covers the
 * form.
 */
package com.seltetia.community.bundles.auth

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.seltetia.community.AppTest
import com.seltetia.community.activity.SplashActivity
import com.seltetia.community.bundles.auth.interactor.OAuthAPIStore
import com.seltetia.community.bundles.main.view.MainActivity
import com.seltetia.community.bundles.user.interactor.UserAPI
import com.seltetia.community.bundles.user.interactor.shared
import com.seltetia.community.service.Auth
import com.seltetia.community.service.Preference
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class LoginTest : AppTest() {

    private val phone = "13800000001"

    private fun launch(): LoginActivity {
        Preference.acceptPrivacy = true
        start(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        return startNext() as LoginActivity
    }

    /** Clicks the shown view with this text, as a tap on it. */
    private fun tap(activity: Activity, text: String) {
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // findViewsWithText also matches substrings case-insensitively, so single keeps the one
        // view whose text is exactly equal and fails on none or on several.
        found.single { (it as TextView).text == text }.performClick()
    }

    private fun requestCode(login: LoginActivity): String {
        login.binding.phoneEdit.setText(phone)
        login.binding.codeButton.performClick()
        // The code button turning disabled is taken as the moment the server holds a code for this
        // number, which codeFor then reads back.
        waitUntil("code sent") { !login.binding.codeButton.isEnabled }
        return server.codeFor(phone)!!
    }

    private fun loginFailedToast() = waitUntil("failure toast") {
        ShadowToast.getTextOfLatestToast() == "登录失败，请检查账号密码是否正确"
    }

    /** After a login: the app returns to its root, which opens the main screen. */
    private fun reachMain() {
        // Both the phone login and the email login used here resolve to the server user u1alice.
        waitUntil("user stored") { Auth.user?.hashId == "u1alice" }
        assertTrue(startNext() is SplashActivity)
        assertTrue(startNext() is MainActivity)
    }

    @Test
    fun phoneCodeLoginReachesMainWithUserStored() {
        val login = launch()
        login.binding.codeEdit.setText(requestCode(login))
        login.binding.privacyCheckBox.isChecked = true
        login.binding.loginButton.performClick()
        reachMain()
        assertEquals(phone, Preference.phone)
    }

    @Test
    fun emailLoginReachesMainWithUserStored() {
        tap(launch(), "邮箱登录")
        val login = startNext() as LoginViaEmailActivity
        login.binding.emailEdit.setText("alice@example.com")
        login.binding.passwordEdit.setText("alice123")
        login.binding.privacyCheckBox.isChecked = true
        // A hardware Enter in the password field logs in once: on key down, not again on key up.
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach {
            login.binding.passwordEdit.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_ENTER))
        }
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is ProgressDialog })
        reachMain()
        assertEquals("alice@example.com", Preference.email)
    }

    @Test
    fun emailWithSubdomainAndCapitalsLogsIn() {
        // A unique, mixed-case address on a subdomain, created through the API first, must log in
        // exactly as typed.
        val email = "Dan${System.nanoTime()}@Mail.Example.com"
        runBlocking { UserAPI.shared().createUser("Dan", email, "secret").await() }
        val login = start(LoginViaEmailActivity::class.java)
        login.binding.emailEdit.setText(email)
        login.binding.passwordEdit.setText("secret")
        login.binding.privacyCheckBox.isChecked = true
        login.binding.loginButton.performClick()
        waitUntil("user stored") { Auth.user?.name == "Dan" }
    }

    @Test
    fun leavingTheEmailScreenDropsItsPendingLogin() {
        val screen = Robolectric.buildActivity(LoginViaEmailActivity::class.java).setup()
        screen.get().binding.emailEdit.setText("alice@example.com")
        screen.get().binding.passwordEdit.setText("alice123")
        screen.get().binding.privacyCheckBox.isChecked = true
        // crashesDuring must report no throwables from the whole block, including the late answer
        // to a request whose screen is gone.
        assertEquals(emptyList<Throwable>(), crashesDuring {
            // With the reply held, the screen is paused, stopped and destroyed while its login
            // request is still pending.
            serverHeld {
                screen.get().binding.loginButton.performClick()
                shadowOf(Looper.getMainLooper()).idle()
                screen.pause().stop().destroy()
            }
            val client = OAuthAPIStore.retrofit.callFactory() as OkHttpClient
            // Waits on the OAuth client's own dispatcher until the held call has ended, then idles
            // the main looper so any late callback runs inside crashesDuring.
            waitUntil("login answered") { client.dispatcher().runningCallsCount() == 0 }
            shadowOf(Looper.getMainLooper()).idle()
        })
        // A dropped login must neither store a token nor show a toast.
        assertNull(Auth.token)
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun wrongCodeOrPasswordShowsErrorAndStays() {
        val login = launch()
        val code = requestCode(login)
        // Adds one to the real code modulo a million and pads the result to six digits, so the
        // code is always wrong but well formed: 004211 becomes 004212, and 999999 becomes 000000.
        login.binding.codeEdit.setText(((code.toInt() + 1) % 1_000_000).toString().padStart(6, '0'))
        login.binding.loginButton.performClick()
        // The first click, with the checkbox unchecked, only shows the consent toast.
        assertEquals("请先勾选同意用户协议与隐私政策", ShadowToast.getTextOfLatestToast())
        login.binding.privacyCheckBox.isChecked = true
        login.binding.loginButton.performClick()
        loginFailedToast()

        val email = start(LoginViaEmailActivity::class.java)
        email.binding.emailEdit.setText("alice@example.com")
        email.binding.passwordEdit.setText("wrong-password")
        email.binding.privacyCheckBox.isChecked = true
        // The reset keeps the wait below from passing on the phone login's identical failure
        // toast.
        ShadowToast.reset()
        email.binding.loginButton.performClick()
        loginFailedToast()
        assertFalse(login.isFinishing || email.isFinishing)
        assertFalse(Auth.isLogin)
        // Neither failed login may start another screen.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun qqAndWeiboSayThereIsNoClient() {
        val login = launch()
        // In the test environment, the first button reports that its client app is missing and the
        // second reports failed authorization, and the login screen stays open.
        tap(login, "QQ")
        assertEquals("未安装 QQ 客户端", ShadowToast.getTextOfLatestToast())
        tap(login, "微博")
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
    }
}
