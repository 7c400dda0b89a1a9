package com.seltetia.community.activity

import com.alibaba.android.arouter.facade.template.ISyringe

// Injects the routed "id" extra into FollowingActivity.
class `FollowingActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(activity: Any) {
        with (activity as FollowingActivity) {
            id = activity.intent.getLongExtra("id", 0)
        }
    }
}
