/*
 * Shows a centered popup that lists privacy terms, links to the full agreement and policy, and
 * reports the user's choice through Listener. initPopupContent binds the content view, fills both
 * text views with HTML and wires the two buttons. listener may be null, and then a button press
 * does nothing.
 */
package com.seltetia.community.bundles.auth

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.seltetia.community.R
import com.seltetia.community.databinding.PopupPrivacyBinding

class PrivacyPopup(context: Context) : CenterPopupView(context) {

  interface Listener {
    fun onAccept()
    fun onRefuse()
  }

  /**
   * Set only in initPopupContent, so it must not be read before that runs.
   */
  private lateinit var binding: PopupPrivacyBinding

  var listener: Listener? = null

  override fun initPopupContent() {
    super.initPopupContent()

    binding = PopupPrivacyBinding.bind(contentView)

    binding.textContent.html(
      "1. 为给您提供发布服务，我们可能会申请手机存储权限、相册权限、摄像头权限；<br>" +
        "2. 为了信息推送和账号安全，我们会申请系统设备权限收集设备信息、日志信息；<br>" +
        "3. 我们会努力采取各种安全技术保护您的个人信息，未经您同意，我们不会从第三方获取、共享或对外提供您的信息；<br>" +
        "4. 您还可以访问、更正、删除您的个人信息，我们也将提供注销、投诉方式。<br>"
    )

    binding.textAdditional.html(
      """
      您可以阅读完整版 <a href='https://app.example/html/agreement.html'>用户协议</a> 和 <a href='https://app.example/html/privacy.html'>隐私政策</a>
      """.trimIndent()
    )

    binding.textAdditional.htmlClick()
    binding.btnRefuse.setOnClickListener { listener?.onRefuse() }
    binding.btnAgree.setOnClickListener { listener?.onAccept() }
  }

  override fun getImplLayoutId() = R.layout.popup_privacy

  /**
   * Width is 80% of the app width, truncated; for example, 1080 gives 864.
   */
  override fun getPopupWidth(): Int = (XPopupUtils.getAppWidth(context) * 0.8).toInt()

}
