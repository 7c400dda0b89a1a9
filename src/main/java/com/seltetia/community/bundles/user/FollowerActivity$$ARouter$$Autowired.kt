/*
 * Sets FollowerActivity.hashId from the launching intent's "hashId" extra when ARouter injects the
 * activity.
 */
package com.seltetia.community.bundles.user

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FollowerActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FollowerActivity
        // If there are no extras or the key is absent, the field keeps its current value; a target
        // that is not a FollowerActivity fails the cast above with ClassCastException.
        substitute.hashId = substitute.intent.extras?.getString("hashId", substitute.hashId) ?: substitute.hashId
    }
}
