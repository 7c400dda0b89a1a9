package com.seltetia.community.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.seltetia.community.R
import com.seltetia.community.access.saveToDB
import com.seltetia.community.extension.debugToast
import com.seltetia.community.extension.toast
import com.seltetia.community.model.AuthToken
import com.seltetia.community.service.Auth
import com.seltetia.community.service.Preference
import com.seltetia.community.service.api.APIStore
import com.seltetia.community.service.api.param.OAuthParam
import com.seltetia.community.service.api.share
import com.seltetia.community.service.event.LoginEvent
import com.seltetia.community.utils.Navigation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_login.*
import org.greenrobot.eventbus.EventBus

class LoginActivity : RoutedActivity() {
    override val layoutActivity: Int = R.layout.activity_login

    fun onLoginWeiboClicked(view: View) = debugToast("微博登录")

    fun registerTextClicked(view: View) = Navigation.to("/auth/register")

    private fun login() {
        val email = emailEdit.text.toString()
        val pass = passwordEdit.text.toString()
        when {
            email.length <= 6 -> toast("邮箱太短")
            pass.length < 6 -> toast("密码至少 6 位")
            else -> {
                APIStore.retrofit.create(APIStore.OAuthAPI::class.java)
                        .authorize(OAuthParam(email, pass))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            Preference.authType = "email"
                            Preference.account = email
                            Preference.password = pass
                            handleLoginSucceeded(it)
                        }) {
                            handleLoginFailed(it)
                        }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        passwordEdit.setOnEditorActionListener { _, _, event ->
            if (event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                login()
            }
            true
        }
        loginButton.setOnClickListener { login() }
    }

    private fun handleLoginFailed(e: Throwable) {
        toast("登录失败 $e")
        EventBus.getDefault().post(LoginEvent(false))
    }

    private fun handleLoginSucceeded(it: AuthToken) {
        toast("登录成功，正在获取个人信息")
        Auth.token = it.accessToken
        share(APIStore.UserAPI)
                .user()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    toast("获取个人信息成功")
                    it.saveToDB()
                    Auth.currentID = it.id
                    Auth.currentUser = it
                    EventBus.getDefault().post(LoginEvent(true))
                    finish()
                }) {
                    toast("获取个人信息失败")
                    EventBus.getDefault().post(LoginEvent(false))
                }
    }
}
