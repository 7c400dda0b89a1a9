/*
 * Fills TweetShowActivity.hashId from the extras of the intent that started it, through ARouter's
 * ISyringe injection interface.
 */
package com.seltetia.community.bundles.quanzi.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TweetShowActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as TweetShowActivity

        // With no extras, or no hashId entry, the current value is passed as the default and kept.
        substitute.hashId =
            if (substitute.intent.extras == null) substitute.hashId else substitute.intent.extras!!.getString(
                "hashId",
                substitute.hashId
            )
    }
}
