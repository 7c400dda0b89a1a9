/*
 * Sets hashId on a CollectionShowActivity from the intent extra "hashId". If there are no extras
 * or the key is absent, the field keeps its current value.
 */
package com.seltetia.community.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `CollectionShowActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject receives any other type.
        val substitute = target as CollectionShowActivity
        substitute.hashId =
            substitute.intent.extras
                ?.getString(
                    "hashId",
                    substitute.hashId
                ) ?: substitute.hashId
    }
}
