/*
 * Manages the signed-in session stored in Current. Writes to token or userId persist the value and
 * post a sticky EventBus event so late subscribers still see the latest state. renewIfNeeded
 * exchanges the stored refresh token in the background. On failure it clears the session and posts
 * "authorizeFailed".
 */
package com.seltetia.community.service

import android.util.Log
import com.seltetia.community.access.find
import com.seltetia.community.bundles.auth.interactor.OAuthAPI
import com.seltetia.community.bundles.auth.interactor.share
import com.seltetia.community.model.AuthToken
import com.seltetia.community.model.User
import com.seltetia.community.service.api.param.RefreshOAuthParam
import com.seltetia.community.service.event.CurrentUserChangedEvent
import com.seltetia.community.service.event.TokenChangedEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

object Auth {

    /**
     * Login is judged by the stored user id alone, not by whether a token exists.
     */
    val isLogin: Boolean
        get() = userId != null

    var token: AuthToken?
        get() = Current.token?.let {
            // Only built when an access token is stored; the refresh token may still be null, and
            // the type is always "Bearer".
            AuthToken(it, Current.refreshToken, "Bearer")
        }
        set(value) {
            Current.token = value?.accessToken
            Current.refreshToken = value?.refreshToken
            EventBus.getDefault().postSticky(TokenChangedEvent(value))
        }

    var userId: String?
        get() = Current.hashId
        set(value) {
            Current.hashId = value
            // The hashId is written first so that user looks up the new id; setting null posts an
            // event carrying a null user.
            EventBus.getDefault().postSticky(CurrentUserChangedEvent(user))
        }

    val user: User?
        get() {
            val id = userId ?: return null
            return User.find(id)
        }

    fun renewIfNeeded() {
        // Captured before launching, so authTime records when the request started, in epoch
        // seconds.
        val timestamp = System.currentTimeMillis() / 1000
        // Without a stored refresh token nothing is sent and the session is left as is.
        val token = Current.refreshToken ?: return
        val param = RefreshOAuthParam(token)
        // Runs on GlobalScope, so it is not cancelled with any screen.
        GlobalScope.launch {
            val result = runCatching {
                OAuthAPI.share().refreshToken(param).await()
            }.onSuccess {
                Log.d("oauth", "token refreshed")
                Auth.token = it
                Preference.authTime = timestamp
            }
            // Any failure, network or server, logs the user out.
            if (result.isFailure) {
                clearAuth()
                EventBus.getDefault().postSticky("authorizeFailed")
            }
        }
    }

    fun clearAuth() {
        userId = null
        token = null
    }

    /**
     * Unlike clearAuth, this also erases the stored login method, credentials and social tokens.
     */
    fun clearAll() {
        userId = null
        token = null
        Preference.authType = null
        Preference.phone = null
        Preference.email = null
        Preference.password = null
        Preference.socialOpenId = null
        Preference.socialAccessToken = null
    }
}
