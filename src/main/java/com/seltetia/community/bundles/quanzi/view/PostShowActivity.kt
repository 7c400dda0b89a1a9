/*
 * Shows one post in a web view by loading a URL built from the routed id. When a user is signed
 * in, it then hands the access token to the page through the web view's bridge.
 */
package com.seltetia.community.bundles.quanzi.view

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seltetia.community.R
import com.seltetia.community.activity.RoutedActivity
import com.seltetia.community.databinding.QuanziPostShowActivityBinding
import com.seltetia.community.service.AppConst
import com.seltetia.community.service.Auth
import org.json.JSONObject

@Deprecated("后续移除不再支持")
class PostShowActivity : RoutedActivity() {

    override val binding: QuanziPostShowActivityBinding by viewBinding(CreateMethod.INFLATE)

    override var layoutActivity: Int = R.layout.quanzi_post_show_activity

    override var canRestore: Boolean = true

    @JvmField
    var id: Long = 0

    override fun loadSubviews() {
        super.loadSubviews()

        // The format string takes id as its argument. With no "id" extra, the id stays 0.
        binding.webView.loadUrl(String.format(AppConst.URL.postShow, id))

        // Pass the current access token to the web page
        run authSync@{
            // With no token, the page still loads, but no authToken handler call is made.
            if (Auth.token == null) {
                return@authSync
            }

            val params = JSONObject()
            params.put("token", Auth.token!!.accessToken)

            binding.webView.bridge.callHandler("authToken", params)
        }
    }
}
