/*
 * Fills a SentenceShowActivity's hashId from the launching intent's extras on injection, keeping
 * the current value when extras or the key are absent.
 */
package com.seltetia.community.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SentenceShowActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException for any other target type.
    val substitute = target as SentenceShowActivity
    substitute.hashId = substitute.intent.extras?.getString("hashId", substitute.hashId) ?: substitute.hashId
  }
}
