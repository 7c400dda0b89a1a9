package com.seltetia.community.service

import com.seltetia.community.utils.Check
import com.seltetia.community.utils.Checking
import com.seltetia.community.utils.Navigation
import com.seltetia.community.utils.toast

/**
 * Returns a Check of the login state; when logged out it also shows a "please log in first" toast
 * and navigates to the login route.
 */
fun checkAuth(): Checking {
    val check = Check(Auth.isLogin)
    if (!Auth.isLogin) {
        toast("请先登录")
        Navigation.to("/auth/login")
    }
    return check
}
