/*
 * Lets a login screen sign in through QQ or Weibo and finish any login that yields an AuthToken. A
 * click handler authorizes the platform through ShareSDK with this activity as the listener.
 * onComplete maps the platform to a provider name and passes its user ID and token, on the UI
 * thread, to socialLogin. socialLogin trades them for an AuthToken, saves the social credentials
 * and calls handleLoginSucceeded, which stores the token, fetches and saves the user and posts a
 * sticky LoginEvent. Each failure path posts LoginEvent(false) instead.
 */
package com.seltetia.community.bundles.auth

import android.app.ProgressDialog
import android.view.View

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.orhanobut.logger.Logger
import com.seltetia.community.access.saveToDB
import com.seltetia.community.activity.RoutedActivity
import com.seltetia.community.bundles.auth.interactor.OAuthAPI
import com.seltetia.community.bundles.auth.interactor.share
import com.seltetia.community.bundles.user.interactor.UserAPI
import com.seltetia.community.bundles.user.interactor.shared
import com.seltetia.community.model.AuthToken
import com.seltetia.community.service.Auth
import com.seltetia.community.service.Preference
import com.seltetia.community.service.api.param.SocialOAuthParam
import com.seltetia.community.service.event.LoginEvent
import com.seltetia.community.utils.debugToast
import com.seltetia.community.utils.toast

import java.io.IOException
import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import retrofit2.HttpException

abstract class AuthActivity : RoutedActivity(), PlatformActionListener {
    abstract fun validate(): Boolean

    /** The login requests of this screen, on the main thread; cancelled when it is destroyed. */
    val scope = MainScope()

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending socialLogin requests; the user-info fetch in handleLoginSucceeded runs in
        // GlobalScope and keeps going.
        scope.cancel()
    }

    @Suppress("UNUSED_PARAMETER")
    fun onLoginQQClicked(view: View) {
        debugToast("QQ登录")

        val qq = ShareSDK.getPlatform(QQ.NAME)

        // QQ is only authorized through its installed client; Weibo below has no such check.
        if (!qq.isClientValid) {
            toast("未安装 QQ 客户端")
            return
        }

        qq.platformActionListener = this
        qq.authorize()
    }

    @Suppress("UNUSED_PARAMETER")
    fun onLoginWeiboClicked(view: View) {
        debugToast("微博登录")

        val weibo = ShareSDK.getPlatform(SinaWeibo.NAME)
        weibo.SSOSetting(false)
        weibo.platformActionListener = this
        weibo.authorize()
    }

    override fun onCancel(platform: Platform?, action: Int) {
        Logger.d( "授权取消")
    }

    override fun onError(platform: Platform?, action: Int, error: Throwable?) {
        Logger.e(error, "授权失败")
        toast("授权失败")
    }

    override fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?) {
        // A null platform throws here.
        val db = platform!!.db
        // Platforms other than QQ and Weibo end the callback with no login.
        val provider =
            when (platform.name) {
                QQ.NAME -> "qq"
                SinaWeibo.NAME -> "weibo"

                else -> return
            }

        val userID = db.userId
        val token = db.token

        Logger.d("platform: $provider, userID: $userID")

        // socialLogin shows a dialog, so the call is moved onto the UI thread.
        runOnUiThread {
            socialLogin(provider, userID, token)
        }
    }


    private fun socialLogin(provider: String, openID: String, accessToken: String) {
        val dialog = ProgressDialog.show(this, "提示", "正在登录...")

        scope.launch {
            try {
                val token = OAuthAPI.share().authorize(
                    SocialOAuthParam(provider, openID, accessToken)
                ).await()

                // Credentials are saved only after the server has accepted them.
                Preference.authType = "social:$provider"
                Preference.socialOpenId = openID
                Preference.socialAccessToken = accessToken

                handleLoginSucceeded(token)
                // handleLoginSucceeded only launches the user fetch, so the dialog closes before
                // the user info arrives.
                dialog.dismiss()
            } catch (e: HttpException) {
                handleLoginFailed(e)
                dialog.dismiss()
            } catch (e: IOException) {
                handleLoginFailed(e)
                dialog.dismiss()
            }
        }
    }

    fun handleLoginSucceeded(authToken: AuthToken) {
        toast("登录成功，正在获取个人信息")

        // The token is kept even if the user-info fetch below fails.
        Auth.token = authToken

        GlobalScope.launch(Dispatchers.Main) {
            try {
                val user = UserAPI.shared().getUserInfo().await()
                toast("获取个人信息成功")
                user.saveToDB()
                // Auth keeps the user's hashId, while analytics gets the numeric id.
                Auth.userId = user.hashId
                // Sticky, so subscribers that register later still receive the result.
                EventBus.getDefault().postSticky(LoginEvent(true))
                backRoot()

                Firebase.analytics.setUserId(user.id.toString())
            } catch (e: Throwable) {
                toast("获取个人信息失败")
                EventBus.getDefault().postSticky(LoginEvent(false))
            }
        }
    }

    fun handleLoginFailed(error: Throwable) {
        // For example, a 400 reply is shown as wrong credentials, while a 500 reply or a network
        // error shows the error text.
        if (error is HttpException && error.code() == 400) {
            toast("登录失败，请检查账号密码是否正确")
        } else {
            toast("登录失败 $error")
        }

        EventBus.getDefault().postSticky(LoginEvent(false))
    }
}
