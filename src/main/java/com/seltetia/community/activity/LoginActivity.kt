/*
 * Signs a user in with email and password. login validates the two fields and then calls
 * authorize. On success it stores the credentials in Preference and hands the token to
 * handleLoginSucceeded, which sets Auth.token before fetching the user's profile. Only when that
 * profile request also succeeds is the user saved, Auth.userId set, a successful LoginEvent posted
 * and the screen closed. A failure at either step posts LoginEvent(false) and leaves the screen
 * open.
 */
package com.seltetia.community.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seltetia.community.R
import com.seltetia.community.access.saveToDB
import com.seltetia.community.bundles.auth.interactor.OAuthAPI
import com.seltetia.community.bundles.auth.interactor.share
import com.seltetia.community.bundles.user.interactor.UserAPI
import com.seltetia.community.bundles.user.interactor.shared
import com.seltetia.community.databinding.ActivityLoginEmailBinding
import com.seltetia.community.extension.co
import com.seltetia.community.utils.debugToast
import com.seltetia.community.utils.toast
import com.seltetia.community.model.AuthToken
import com.seltetia.community.service.Auth
import com.seltetia.community.service.Preference
import com.seltetia.community.service.api.param.OAuthEmailParam
import com.seltetia.community.service.event.LoginEvent
import com.seltetia.community.utils.Navigation
import org.greenrobot.eventbus.EventBus

class LoginActivity : RoutedActivity() {
    override var layoutActivity: Int = R.layout.activity_login_email
    override val binding: ActivityLoginEmailBinding by viewBinding(CreateMethod.INFLATE)

    fun onLoginWeiboClicked(view: View) = debugToast("微博登录")

    fun registerTextClicked(view: View) = Navigation.to("/auth/register")

    private fun login() {
        val email = binding.emailEdit.text.toString()
        val pass = binding.passwordEdit.text.toString()
        when {
            email.length <= 6 -> toast("邮箱太短")
            pass.length < 6 -> toast("密码至少 6 位")
            else -> {
                co {
                    runCatching { OAuthAPI.share().authorize(OAuthEmailParam(email, pass)).await() }
                        .onSuccess {
                            // Credentials are stored only after authorize succeeds, so a rejected
                            // attempt leaves the stored values as they were.
                            Preference.authType = "email"
                            Preference.email = email
                            Preference.password = pass
                            handleLoginSucceeded(it)
                        }.onFailure {
                            handleLoginFailed(it)
                        }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener returns true for every editor action but calls login only on an Enter
        // key-down. When event is null, event?.keyCode is null, the check fails and nothing is
        // sent.
        binding.passwordEdit.setOnEditorActionListener { _, _, event ->
            if (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                login()
            }
            true
        }
        binding.loginButton.setOnClickListener { login() }
    }

    private fun handleLoginFailed(e: Throwable) {
        toast("登录失败 $e")
        EventBus.getDefault().post(LoginEvent(false))
    }

    private fun handleLoginSucceeded(token: AuthToken) {
        toast("登录成功，正在获取个人信息")
        // The token is set before getUserInfo runs. If that request fails, the token stays set
        // even though LoginEvent(false) is posted.
        Auth.token = token
        co {
            runCatching { UserAPI.shared().getUserInfo().await() }
                .onSuccess {
                    toast("获取个人信息成功")
                    it.saveToDB()
                    Auth.userId = it.hashId
                    EventBus.getDefault().post(LoginEvent(true))
                    finish()
                }.onFailure {
                    toast("获取个人信息失败")
                    EventBus.getDefault().post(LoginEvent(false))
                }
        }
    }
}
