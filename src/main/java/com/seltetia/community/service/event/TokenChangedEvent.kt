package com.seltetia.community.service.event

import com.seltetia.community.model.AuthToken

/**
 * Token Changed Event
 */
class TokenChangedEvent(
        val token: AuthToken?
)
