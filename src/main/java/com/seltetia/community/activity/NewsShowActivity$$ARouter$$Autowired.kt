/*
 * Copies the launching intent's "hashId" extra into a NewsShowActivity when ARouter injects it,
 * keeping the field's current value when that extra or the whole extras bundle is absent.
 */
package com.seltetia.community.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `NewsShowActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if this injector is given any object other than a
        // NewsShowActivity.
        val substitute = target as NewsShowActivity
        substitute.hashId = substitute.intent.extras?.getString("hashId", substitute.hashId) ?:
        substitute.hashId
    }
}
