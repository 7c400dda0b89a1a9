/*
 * Copies the "id" intent extra into SchoolShowActivity.id when ARouter injects that activity; if
 * there are no extras or no such key, the field keeps its current value.
 */
package com.seltetia.community.bundles.school

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Looked up by ARouter through its class name
class `SchoolShowActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as SchoolShowActivity
        activity.id = activity.intent.extras?.getString("id", activity.id) ?: activity.id
    }
}
