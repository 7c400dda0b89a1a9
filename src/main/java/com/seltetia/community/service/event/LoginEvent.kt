package com.seltetia.community.service.event

/**
 * Login Event
 */
class LoginEvent(
        val succeeded: Boolean
)
