/*
 * Drives a phone-number login screen: it fills the phone field from saved preferences, blocks
 * first use behind a privacy popup, requests an SMS code with a 60-second resend countdown, and
 * then sends the phone and code to the authorization API. Each button click goes through
 * checkPhone or validate before any network call is made. The timer and the isWaiting flag
 * together lock the code button until the countdown ends. On success, the login type and phone are
 * saved to Preference before the result goes to handleLoginSucceeded.
 */
package com.seltetia.community.bundles.auth

import android.app.ProgressDialog
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.seltetia.community.R
import com.seltetia.community.databinding.ActivityLoginBinding
import com.seltetia.community.bundles.auth.interactor.AuthAPI
import com.seltetia.community.bundles.auth.interactor.OAuthAPI
import com.seltetia.community.bundles.auth.interactor.shared
import com.seltetia.community.bundles.auth.interactor.share
import com.seltetia.community.hideApp
import com.seltetia.community.service.Preference
import com.seltetia.community.service.api.param.OAuthPhoneParam
import com.seltetia.community.utils.Navigation
import com.seltetia.community.utils.toast
import com.seltetia.community.utils.toastError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LoginActivity : AuthActivity() {

    override val binding: ActivityLoginBinding by viewBinding(CreateMethod.INFLATE)
    /**
     * Kept in a field so the accept callback can dismiss the popup it was built inside.
     */
    var popupView: BasePopupView? = null

    private var timer: CountDownTimer? = null
    /**
     * True from fireTimer until onFinish; onCodeButtonClicked returns early while it is set, so
     * extra taps cannot request another code during the countdown.
     */
    private var isWaiting: Boolean = false

    /**
     * Reads the field's current text on every access, so each use sees what the field holds at
     * that moment.
     */
    private val phone: String get() = binding.phoneEdit.text.toString()

    private val code: String get() = binding.codeEdit.text.toString()

    override val showBackButton: Boolean = false

    override var layoutActivity: Int = R.layout.activity_login

    override fun loadSubviews() {
        super.loadSubviews()
        // Only a previous phone login prefills the number and moves focus straight to the code
        // field.
        if (Preference.authType == "phone") {
            binding.phoneEdit.setText(Preference.phone)
            binding.codeEdit.requestFocus()
        }

        // Pressing enter in the code field submits the login
        binding.codeEdit.setOnEditorActionListener { _, _, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                onLoginButtonClicked(binding.loginButton)
            }
            // The listener returns true for every editor action, not only for enter.
            true
        }
        showPrivacyPopupIfNeeded()
    }

    private fun showPrivacyPopupIfNeeded() {
        if (Preference.acceptPrivacy) {
            return
        }
        showPrivacyPopup()
    }

    private fun showPrivacyPopup() {
        popupView = XPopup.Builder(this)
            .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .hasBlurBg(true)
            .asCustom(PrivacyPopup(this).apply {
                listener = object : PrivacyPopup.Listener {
                    override fun onRefuse() {
                        // Refusing opens a second confirmation rather than closing; only
                        // confirming there finishes the activity.
                        showConfirm()
                    }

                    override fun onAccept() {
                        // Storing acceptance makes showPrivacyPopupIfNeeded return early on later
                        // visits.
                        Preference.acceptPrivacy = true
                        popupView?.dismiss()
                    }
                }
            })
            .show()
    }

    private fun showConfirm() {
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .hasBlurBg(true)
            .asConfirm("确定拒绝吗？", "拒绝后您将无法继续使用若古App", "我再想想", "拒绝", {
                // The first lambda is the confirm action and finishes the activity; the cancel
                // lambda does nothing, so the privacy popup stays up.
                finish()
            }, {}, false)
            .show()
    }

    override val canSwipeBack: Boolean = false

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick and onFinish from touching the binding after the activity is
        // destroyed.
        timer?.cancel()
    }

    @Deprecated("Deprecated in Java", ReplaceWith("hideApp()", "com.seltetia.community.hideApp"))
    override fun onBackPressed() {
        // Back hides the app instead of leaving the login screen.
        hideApp()
    }

    fun onCodeButtonClicked(view: View) {
        if (isWaiting) {
            return
        }
        if (checkPhone()) {
            requestCode()
        }
    }

    private fun requestCode() {
        GlobalScope.launch(Dispatchers.Main) {
            // The countdown starts only on success, so a failed request leaves the button usable
            // for a retry.
            runCatching { AuthAPI.shared().requestPhoneCode(phone).await() }
                .onSuccess { fireTimer() }
                .onFailure { toastError("获取验证码失败") }
        }
    }

    private fun fireTimer() {
        isWaiting = true
        binding.codeButton.isEnabled = false
        // Runs for 60000 ms with 1000 ms ticks; for example, millisUntilFinished of 45300 becomes
        // 45 after integer division.
        timer = object : CountDownTimer(60 * 1000L, 1000L) {
            override fun onFinish() {
                isWaiting = false
                binding.codeButton.text = "获取验证码"
                binding.codeButton.isEnabled = true
            }

            override fun onTick(millisUntilFinished: Long) {
                val remain = millisUntilFinished / 1000
                binding.codeButton.text = "$remain 秒后重新获取"
            }
        }
        timer?.start()
    }

    fun onLoginButtonClicked(view: View) {
        if (!validate()) {
            return
        }
        val progressDialog = ProgressDialog.show(this, "提示", "正在登录...")
        scope.launch {
            runCatching { OAuthAPI.share().authorize(OAuthPhoneParam(phone, code)).await() }
                .onSuccess {
                    // These saved values are what loadSubviews reads to prefill the field next
                    // time.
                    Preference.authType = "phone"
                    Preference.phone = phone
                    handleLoginSucceeded(it)
                    progressDialog.dismiss()
                }
                .onFailure { if (it is CancellationException) return@launch; handleLoginFailed(it); progressDialog.dismiss() }
        }
    }

    fun onChangeEmailLogin(view: View) {
        Navigation.to("/auth/login/email")
    }

    fun onAgreementTextClicked(view: View) {
        Navigation.to("/web/show", "url", "https://docs.example/html/agreement.html")
    }

    fun onPrivacyTextClicked(view: View) {
        Navigation.to("/web/show", "url", "https://docs.example/html/privacy.html")
    }

    /**
     * Checks run in order (checkbox, phone format, code length), and the first failure shows a
     * toast and stops.
     */
    override fun validate(): Boolean {
        if (!binding.privacyCheckBox.isChecked) {
            toast("请先勾选同意用户协议与隐私政策")
            return false
        }
        if (!checkPhone()) {
            return false
        }
        // Only the length is checked: "12345" (5 characters) passes and "123" fails, with no check
        // for digits.
        if (code.length < 4 || code.length > 6) {
            toast("请输入正确的验证码")
            return false
        }
        return true
    }

    private fun checkPhone(): Boolean {
        // Requires 11 digits starting with 1 and a second digit from 3 to 9; 13800000000 passes,
        // while 12800000000 fails on its second digit.
        if (!phone.matches("^1[3456789]\\d{9}$".toRegex())) {
            toast("请输入正确的手机号")
            return false
        }
        return true
    }
}
