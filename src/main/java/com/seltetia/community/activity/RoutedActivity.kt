package com.seltetia.community.activity

import com.alibaba.android.arouter.launcher.ARouter

abstract class RoutedActivity : BaseActivity() {

    override fun loadSubviews() {
        super.loadSubviews()
        ARouter.getInstance().inject(this)
    }
}
