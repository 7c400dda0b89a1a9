/*
 * Copies the optional "text" extra from the launching intent into CreateTweetActivity.text when
 * ARouter injects this activity.
 */
package com.seltetia.community.bundles.quanzi.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired"
class `CreateTweetActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CreateTweetActivity
        
        // A missing extras bundle or an absent key leaves the current text value as it was,
        // including null.
        substitute.text = substitute.intent.extras?.getString("text", substitute.text) ?: substitute.text
        
    }
}
