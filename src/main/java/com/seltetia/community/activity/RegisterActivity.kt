/*
 * Registers a new account from the email, name and password fields and then signs in with the same
 * email and password. A button click passes the length checks and calls register. A successful
 * createUser leads to handleRegisterSucceeded, which stores the user locally and requests an OAuth
 * token. On success, handleLoginSucceeded writes the token and user hash id into Auth before
 * opening MainActivity. Each network call runs inside co and shows a toast on failure, and the
 * login outcome is also posted as a LoginEvent on the default EventBus.
 */
package com.seltetia.community.activity

import android.content.Intent
import android.view.View
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seltetia.community.R
import com.seltetia.community.access.saveToDB
import com.seltetia.community.bundles.auth.interactor.OAuthAPI
import com.seltetia.community.bundles.auth.interactor.share
import com.seltetia.community.bundles.main.view.MainActivity
import com.seltetia.community.bundles.user.interactor.UserAPI
import com.seltetia.community.bundles.user.interactor.shared
import com.seltetia.community.databinding.ActivityRegisterBinding
import com.seltetia.community.extension.co
import com.seltetia.community.utils.toast
import com.seltetia.community.utils.toastError
import com.seltetia.community.utils.toastSuccess
import com.seltetia.community.model.AuthToken
import com.seltetia.community.model.User
import com.seltetia.community.service.Auth
import com.seltetia.community.service.api.param.OAuthEmailParam
import com.seltetia.community.service.event.LoginEvent
import org.greenrobot.eventbus.EventBus

class RegisterActivity : RoutedActivity() {

    override var layoutActivity: Int = R.layout.activity_register
    override val binding: ActivityRegisterBinding by viewBinding(CreateMethod.INFLATE)

    private fun handleLoginSucceeded(user: User, token: AuthToken) {
        toastSuccess("登录成功")
        Auth.token = token
        Auth.userId = user.hashId
        val intent = Intent(this, MainActivity::class.java)
        // With only FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task has the
        // activities above it cleared, and this activity is not finished here.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    private fun handleRegisterSucceeded(user: User) {
        toast("注册成功，正在登录")
        user.saveToDB()
        // The fields are read again when the creation result arrives rather than passed from
        // register, so login uses whatever text they hold at that moment.
        val email = binding.editEmail.text.toString()
        val password = binding.editPassword.text.toString()
        val oauthParam = OAuthEmailParam(email, password)
        co {
            runCatching { OAuthAPI.share().authorize(oauthParam).await() }
                .onSuccess { token ->
                                handleLoginSucceeded(user, token)
                                // Posted after handleLoginSucceeded, so subscribers receiving
                                // LoginEvent(true) already see Auth.token and Auth.userId set.
                                EventBus.getDefault().post(LoginEvent(true))
                            }
                .onFailure { _ ->
                                toastError("登录失败")
                                EventBus.getDefault().post(LoginEvent(false))
                            }
        }
    }

    private fun register(name: String, email: String, password: String) {
        co {
            runCatching { UserAPI.shared().createUser(name, email, password).await() }
                .onSuccess { user ->
                                handleRegisterSucceeded(user)
                            }
                .onFailure { _ ->
                                toastError("注册失败")
                            }
        }
    }

    fun onRegisterButtonClicked(view: View) {
        val email = binding.editEmail.text.toString()
        val name = binding.editName.text.toString()
        val password = binding.editPassword.text.toString()
        when {
            email.length <= 6 -> toast("邮箱太短")
            password.length < 6 -> toast("密码至少 6 位")
            else -> register(name, email, password)
        }
    }

}
