/*
 * Signs a user in with email and password. loadSubviews prefills the last email login and routes
 * the keyboard Enter key to the login handler. That handler runs validate, then awaits the OAuth
 * authorize request in the activity's coroutine scope while a progress dialog shows. On success it
 * stores auth type, email and password in Preference before calling handleLoginSucceeded; other
 * errors go to handleLoginFailed.
 */
package com.seltetia.community.bundles.auth

import android.app.ProgressDialog
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seltetia.community.R
import com.seltetia.community.bundles.auth.interactor.OAuthAPI
import com.seltetia.community.bundles.auth.interactor.share
import com.seltetia.community.databinding.ActivityLoginEmailBinding
import com.seltetia.community.service.Preference
import com.seltetia.community.service.api.param.OAuthEmailParam
import com.seltetia.community.utils.Navigation
import com.seltetia.community.utils.toast
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * 登录
 */
class LoginViaEmailActivity : AuthActivity() {

  override val binding by viewBinding<ActivityLoginEmailBinding>(CreateMethod.INFLATE)
  override var layoutActivity = R.layout.activity_login_email

  val email: String
    get() = binding.emailEdit.text.toString()
  val password: String
    get() = binding.passwordEdit.text.toString()

  override fun loadSubviews() {
    super.loadSubviews()

    // Prefill only when the stored login type is email, then move focus straight to the password
    // field.
    if (Preference.authType == "email") {
      binding.emailEdit.setText(Preference.email)
      binding.passwordEdit.requestFocus()
    }

    // Only an Enter key-down event starts login; a null event, as from an IME action button, fails
    // the keyCode check and does nothing.
    binding.passwordEdit.setOnEditorActionListener { _, _, event ->
      if (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
        onLoginButtonClicked(binding.loginButton)
      }
      true
    }
  }

  /**
   * Checks run in order and stop at the first failure with a toast: privacy box, email pattern,
   * then password length, so a three-character password is rejected.
   */
  override fun validate(): Boolean {
    if (!binding.privacyCheckBox.isChecked) {
      toast("请先勾选同意用户协议与隐私政策")
      return false
    }

    if (!email.matches(Patterns.EMAIL_ADDRESS.toRegex())) {
      toast("请输入正确的邮箱地址")
      return false
    }

    if (password.length < 4) {
      toast("密码太短")
      return false
    }

    return true
  }

  fun onChangePhoneLogin(@Suppress("UNUSED_PARAMETER") view: View) {
    super.onBackPressed()
  }

  fun onLoginButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
    if (!validate()) return

    val dialog = ProgressDialog.show(this, "提示", "正在登录...")

    scope.launch {
      runCatching {
        // await suspends until the request finishes, and runCatching turns any thrown error into
        // the onFailure branch.
        OAuthAPI.share().authorize(OAuthEmailParam(email, password)).await()
      }
        .onSuccess {
          Preference.authType = "email"
          Preference.email = email
          Preference.password = password
          handleLoginSucceeded(it)
          dialog.dismiss()
        }
        .onFailure {
          // A cancellation returns before handleLoginFailed, so it is not reported as a login
          // failure.
          if (it is CancellationException) return@launch
          handleLoginFailed(it)
          dialog.dismiss()
        }
    }
  }

  fun onAgreementTextClicked(@Suppress("UNUSED_PARAMETER") view: View) {
    Navigation.to("/web/show", "url", "https://app.example/html/agreement.html")
  }

  fun onPrivacyTextClicked(@Suppress("UNUSED_PARAMETER") view: View) {
    Navigation.to("/web/show", "url", "https://app.example/html/privacy.html")
  }
}
