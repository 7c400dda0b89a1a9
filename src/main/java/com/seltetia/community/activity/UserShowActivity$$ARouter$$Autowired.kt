package com.seltetia.community.activity

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Injects the "id" intent extra into UserShowActivity.
 */
class `UserShowActivity$$ARouter$$Autowired` : ISyringe {
  /**
   * If the "id" extra is missing, id is set to 0. Passing any other target type throws
   * ClassCastException.
   */
  override fun inject(target: Any) {
    (target as UserShowActivity).id = target.intent.getLongExtra("id", 0L)
  }
}
