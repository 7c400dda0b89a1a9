package com.seltetia.community.bundles.user.business

import com.seltetia.community.model.User

/**
 * 用户资料事件
 */
data class UserProfileEvent(val user: User)
