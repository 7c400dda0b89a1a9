package com.seltetia.community.activity

import com.alibaba.android.arouter.facade.template.ISyringe

// Injects the routed "id" extra into FollowerActivity.
class `FollowerActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(activity: Any) {
        with (activity as FollowerActivity) {
            id = activity.intent.getLongExtra("id", 0)
        }
    }
}
