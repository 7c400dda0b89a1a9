/*
 * Copies the "token" extra from the target activity's launch intent into its token field. The
 * target is cast without a check, so any other type throws ClassCastException.
 */
package com.seltetia.community.bundles.auth

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter locates this injector by its class name
public class `AuthQRConfirmActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as AuthQRConfirmActivity
    // When the extras bundle or the key is missing, the field keeps its current value, which is
    // empty by default.
    substitute.token = substitute.intent.extras?.getString("token", substitute.token) ?: substitute.token
  }
}
