/*
 * Injects route arguments into an ArticleCommentListActivity: inject casts the target and copies
 * the intent's hashId extra into that activity's hashId field.
 */
package com.seltetia.community.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ArticleCommentListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as ArticleCommentListActivity
        // Keeps the current hashId when the intent has no extras or no such key.
        substitute.hashId = substitute.intent.getExtras()?.getString("hashId", substitute.hashId) ?: substitute.hashId

    }
}
