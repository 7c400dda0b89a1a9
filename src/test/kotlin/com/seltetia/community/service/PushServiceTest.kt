/*
 * Checks the push integration on Robolectric. A logged-in launch through the splash screen must
 * register with the push service and bind an account, and clearing auth must unbind it. Taps on
 * push notifications, sent as feedback broadcasts of the push library, must open the screen named
 * by their custom JSON. Each test sets up its state through the AppTest helpers. It then reads the
 * result from the app's shared preferences or from the activity starts Robolectric recorded.
 */
package com.seltetia.community.service

import android.content.Intent
import android.os.Looper
import com.seltetia.community.AppTest
import com.seltetia.community.activity.ArticleShowActivity
import com.seltetia.community.activity.SplashActivity
import com.seltetia.community.bundles.user.UserShowActivity
import com.tencent.android.tpush.XGPushBaseReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PushServiceTest : AppTest() {

    /**
     * Mode 0 is Context.MODE_PRIVATE. A null result means no account is stored under the key.
     */
    private fun boundAccount() = app.getSharedPreferences("tpush", 0).getString("account", null)

    /** A tap on a push notification carrying [custom]; returns the screen it started, if any. */
    private fun click(custom: String): Intent? {
        // setPackage makes the broadcast explicit, so only receivers inside this app get it. The
        // click type and custom content travel as extras.
        app.sendBroadcast(Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(app.packageName)
            .putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_NOTIFICATION_CLICKED)
            .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, custom))
        // Broadcasts are handled on the main looper. Idling it runs the queued receiver, so any
        // activity it starts is recorded before nextStartedActivity is read.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes and returns the oldest recorded start, or null when there is
        // none, which the empty-content test relies on.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun loggedInStartRegistersPushAndBindsTheUser() {
        login()
        start(SplashActivity::class.java)
        startNext()
        // Registration completes asynchronously, so the test polls before it reads the bound
        // account.
        waitUntil("push registered") { PushService.default().isRegistered }
        assertEquals("push_id_u1alice", boundAccount())
        // Clearing auth must also remove the stored account, not just the login.
        Auth.clearAuth()
        assertNull(boundAccount())
    }

    @Test
    fun notificationWithUrlOpensIt() {
        // A url field is routed like an in-app link, so a user URL opens the user screen with its
        // last path segment as hashId.
        val next = click("""{"url":"https://community.example/user/u2bob"}""")!!
        assertEquals(UserShowActivity::class.java.name, next.component!!.className)
        assertEquals("u2bob", next.getStringExtra("hashId"))
    }

    @Test
    fun notificationWithIdAndTypeOpensThatItem() {
        // Without a url, the type picks the screen, and hash_id, not id, is what reaches it as
        // hashId.
        val next = click("""{"id":"12","type":"article","hash_id":"a2moon"}""")!!
        assertEquals(ArticleShowActivity::class.java.name, next.component!!.className)
        assertEquals("a2moon", next.getStringExtra("hashId"))
    }

    @Test
    fun notificationWithEmptyOrNonJsonContentOpensNothing() {
        // Both an empty string and text that is not JSON must be dropped without starting anything
        // or crashing the receiver.
        assertNull(click(""))
        assertNull(click("not json"))
    }
}
