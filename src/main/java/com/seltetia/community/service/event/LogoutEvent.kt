package com.seltetia.community.service.event

import com.seltetia.community.model.User

/**
 * Logout Event
 */
data class LogoutEvent(
        val user: User
)
