/*
 * Copies the "hashId" string from the launching intent's extras into a UserShowActivity when
 * ARouter injects routed arguments, after first looking up ARouter's SerializationService.
 */
package com.seltetia.community.bundles.user

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name
class `UserShowActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as UserShowActivity
        // With no extras, or extras lacking "hashId", the current value stays, so a field still at
        // "" stays "".
        substitute.hashId = if (substitute.intent.extras == null) substitute.hashId else substitute.intent.extras!!.getString("hashId", substitute.hashId)
    }
}
