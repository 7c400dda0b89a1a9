package com.seltetia.community.activity

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import com.seltetia.community.service.Creation
import com.seltetia.community.service.checkAuth
import com.seltetia.community.utils.Navigation

private fun <T : ViewBinding> ViewBinding.inflate(inflater: LayoutInflater): T =
  throw NotImplementedError("An operation is not implemented: Not yet implemented")

fun gotoCreate(creation: Creation) {
	checkAuth().passed {
	  Navigation.to("/create/${creation.rawType}")
	}
}
