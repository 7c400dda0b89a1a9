/*
 * Reads the route extra "id" into a PostShowActivity. The target must be that activity, or the
 * cast throws.
 */
package com.seltetia.community.bundles.quanzi.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PostShowActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PostShowActivity
        // Passing the current id as the default keeps its value (0 unless already set) when the
        // intent has no "id" extra.
        substitute.id = substitute.intent.getLongExtra("id", substitute.id)
    }
}
