/*
 * Copies the "hashId" string from a FollowingActivity's launch intent extras into its hashId field
 * during ARouter injection. If the extras or the key are absent, the activity keeps its current
 * value.
 */
package com.seltetia.community.bundles.user

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FollowingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
                ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if target is not a FollowingActivity.
        val substitute = target as FollowingActivity
        substitute.hashId =
                substitute.intent.extras
                        ?.getString("hashId", substitute.hashId) ?: substitute.hashId
    }
}
