package com.seltetia.community.service.event

import com.seltetia.community.model.User

/**
 * Current User Changed Event
 */
class CurrentUserChangedEvent(
        val user: User?
)
