/*
 * Fills WebViewActivity.url from the "url" extra of the launching intent. When there are no
 * extras, or the key is missing, the current value is kept.
 */
package com.seltetia.community.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WebViewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as WebViewActivity
        // The default passed to getString is the current url, so an absent key leaves the field
        // unchanged.
        substitute.url = if (substitute.intent.extras == null) substitute.url else substitute.intent.extras!!.getString(
            "url",
            substitute.url
        )
    }
}
