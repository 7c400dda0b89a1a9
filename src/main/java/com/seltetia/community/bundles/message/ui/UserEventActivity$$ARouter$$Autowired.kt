/*
 * Fills UserEventActivity's id from the launching intent's long extra named id, and keeps the
 * field's current value when that extra is missing; it also looks up ARouter's
 * SerializationService.
 */
package com.seltetia.community.bundles.message.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `UserEventActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as UserEventActivity
    substitute.id = substitute.intent.getLongExtra("id", substitute.id)
  }
}
