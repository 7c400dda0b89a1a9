/*
 * Base for activities opened through ARouter. It injects routed extras into the activity's fields
 * after the base subviews load.
 */
package com.seltetia.community.activity

import com.alibaba.android.arouter.launcher.ARouter
import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import com.seltetia.community.service.Creation
import com.seltetia.community.service.checkAuth
import com.seltetia.community.utils.Navigation

abstract class RoutedActivity : BaseActivity() {

    override fun loadSubviews() {
        super.loadSubviews()
        // Runs after super, so subclasses that call super.loadSubviews first see their injected
        // fields.
        ARouter.getInstance().inject(this)
    }
}

private fun <T : ViewBinding> ViewBinding.inflate(inflater: LayoutInflater): T = TODO("Not yet implemented")

fun gotoCreate(creation: Creation) {
	// Navigation to the create route happens only when the auth check passes.
	checkAuth().passed {
	  Navigation.to("/create/${creation.rawType}")
	}
}
