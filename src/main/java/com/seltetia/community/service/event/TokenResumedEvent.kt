package com.seltetia.community.service.event

import com.seltetia.community.model.AuthToken

/**
 * Token Resumed Event
 */
class TokenResumedEvent(
        val token: AuthToken?
)
