/*
 * Copies the "hashId" intent extra into the ProfileActivity handed to inject, after fetching
 * ARouter's SerializationService; a target of any other type makes the cast throw.
 */
package com.seltetia.community.bundles.profile

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ProfileActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ProfileActivity
    // Both the getString default and the elvis keep the current hashId when the key or the whole
    // extras bundle is missing.
    substitute.hashId = substitute.intent.extras?.getString("hashId", substitute.hashId) ?: substitute.hashId
  }
}
