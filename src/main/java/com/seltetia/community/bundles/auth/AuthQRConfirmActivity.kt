/*
 * Shows the signed-in user's avatar and name, then sends the route's token through takeQRToken,
 * and enables the confirm button only if that reply succeeds. Pressing confirm sends the same
 * token through verifyAuthToken, and success closes the screen after half a second. Both requests
 * run in GlobalScope on the main dispatcher, so they are not cancelled when the activity finishes.
 */
package com.seltetia.community.bundles.auth

import android.view.View

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.bumptech.glide.Glide
import com.seltetia.community.R
import com.seltetia.community.activity.RoutedActivity
import com.seltetia.community.bundles.auth.interactor.AuthAPI
import com.seltetia.community.bundles.auth.interactor.shared
import com.seltetia.community.databinding.ActivityAuthQrconfirmBinding
import com.seltetia.community.model.User
import com.seltetia.community.service.Auth
import com.seltetia.community.utils.toast
import com.seltetia.community.utils.toastError
import com.seltetia.community.utils.toastSuccess

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AuthQRConfirmActivity : RoutedActivity() {

    override val binding: ActivityAuthQrconfirmBinding by viewBinding(CreateMethod.INFLATE)
    override var layoutActivity: Int = R.layout.activity_auth_qrconfirm

    // Injected from the route's "token" extra
    @Autowired
    @JvmField
    var token: String = ""

    override fun loadSubviews() {
        super.loadSubviews()

        // An empty token means no usable "token" extra arrived, so the method returns before any
        // request is sent.
        if (token.isEmpty()) {
            toastError("非法的页面请求")
            return
        }

        val user = Auth.user
            ?: return toast("加载当前用户信息失败")

        updateUserInfo(user)
        // The user info is drawn before the request starts, so it is visible even if the request
        // fails.
        takeQRToken()
    }

    /**
     * Each press sends a new verification, because nothing here disables the button while a
     * request is pending.
     */
    fun onConfirmButtonClicked(view: View) {
        verifyQRToken()
    }

    private fun updateUserInfo(user: User) {
        Glide.with(this)
            .load(user.avatar)
            .into(binding.avatarView)

        binding.nameView.text = user.name
    }

    private fun takeQRToken() {
        GlobalScope.launch(Dispatchers.Main) {
            runCatching {
                // The reply carries only a status: a refusal fails like a lost connection.
                check(AuthAPI.shared().takeQRToken(token).await().isSuccessful)
            }.onSuccess {
                binding.confirmButton.isEnabled = true
            }.onFailure {
                toastError("登录请求失败")
            }
        }
    }

    private fun verifyQRToken() {
        GlobalScope.launch(Dispatchers.Main) {
            runCatching {
                check(AuthAPI.shared().verifyAuthToken(token).await().isSuccessful)
            }.onSuccess {
                toastSuccess("认证成功")
                handleSuccess()
            }.onFailure {
                toastError("认证失败")
            }
        }
    }

    private suspend fun handleSuccess() {
        // The delay suspends rather than blocking the main thread, so the success toast shows
        // before finish is called.
        delay(500)
        finish()
    }
}
