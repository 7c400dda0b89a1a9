package com.seltetia.community.activity

import android.content.Intent
import android.view.View
import com.seltetia.community.R
import com.seltetia.community.access.saveToDB
import com.seltetia.community.extension.toast
import com.seltetia.community.extension.toastError
import com.seltetia.community.extension.toastSuccess
import com.seltetia.community.model.AuthToken
import com.seltetia.community.model.User
import com.seltetia.community.service.Auth
import com.seltetia.community.service.api.APIStore
import com.seltetia.community.service.api.param.OAuthParam
import com.seltetia.community.service.event.LoginEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_register.*
import org.greenrobot.eventbus.EventBus

class RegisterActivity : RoutedActivity() {

    override val layoutActivity: Int = R.layout.activity_register

    /**
     * Auth state is filled in before MainActivity starts, so it opens already signed in.
     */
    private fun handleLoginSucceeded(user: User, token: AuthToken) {
        toastSuccess("登录成功")
        Auth.token = token.accessToken
        Auth.currentID = user.id
        Auth.currentUser = user
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP finishes any activities above an existing MainActivity, including this one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    private fun handleRegisterSucceeded(user: User) {
        toast("注册成功，正在登录")
        // The new user is stored locally before the login request, so it stays cached even if
        // login fails.
        user.saveToDB()
        val email = edit_email.text.toString()
        val password = edit_password.text.toString()
        val oauthParam = OAuthParam(email, password)
        // The new account is signed in by sending the entered email and password to the OAuth
        // endpoint.
        APIStore.retrofit.create(APIStore.OAuthAPI::class.java).authorize(oauthParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { token ->
                                handleLoginSucceeded(user, token)
                                // Posted after handleLoginSucceeded, so subscribers already see
                                // the updated Auth fields.
                                EventBus.getDefault().post(LoginEvent(true))
                            },
                        { _ ->
                                toastError("登录失败")
                                // Failure is also broadcast, so listeners can leave the signed-out
                                // state in place.
                                EventBus.getDefault().post(LoginEvent(false))
                            }
                )
    }

    private fun register(name: String, email: String, password: String) {
        APIStore.retrofit.create(APIStore.UserAPI::class.java).createUser(name, email, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { user ->
                                handleRegisterSucceeded(user)
                            },
                        { _ ->
                                toastError("注册失败")
                            }
                )
    }

    fun onRegisterButtonClicked(view: View) {
        val email = edit_email.text.toString()
        val name = edit_name.text.toString()
        val password = edit_password.text.toString()
        when {
            // Rules are checked in order and only the first failure is shown. An email of 6
            // characters or fewer is rejected, and a password needs at least 6.
            email.length <= 6 -> toast("邮箱太短")
            password.length < 6 -> toast("密码至少 6 位")
            else -> register(name, email, password)
        }
    }

}
