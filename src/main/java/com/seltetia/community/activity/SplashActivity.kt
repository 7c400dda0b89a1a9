/*
 * Sends the user on launch either to the main screen or to login, depending on Auth.isLogin, and
 * then finishes itself at once. A new intent repeats the same jump. When destroyed, it clears
 * every sticky event from the default EventBus.
 */
package com.seltetia.community.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.seltetia.community.bundles.auth.LoginActivity
import com.seltetia.community.bundles.main.view.MainActivity
import com.seltetia.community.service.Auth
import org.greenrobot.eventbus.EventBus

/**
 * 闪屏页面
 */
class SplashActivity : AppCompatActivity() {

    //---------------------------------------------------------------------------//
    //     Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        checkAuthAndJump()

        // Finishing right after the jump keeps the splash screen out of the back stack.
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        checkAuthAndJump()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, subscribers that register later no longer receive any sticky event posted
        // earlier, such as a LogoutEvent.
        EventBus.getDefault().removeAllStickyEvents()
    }

    //---------------------------------------------------------------------------//
    //     Helper

    private fun checkAuthAndJump() {
        if (Auth.isLogin) {
            val intent = Intent(this, MainActivity::class.java)
            // The main screen is told to load the user through the boolean extra "loadUser".
            intent.putExtra("loadUser", true)
            startActivity(intent)
        } else {
            val intent = Intent(this, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
    }
}
