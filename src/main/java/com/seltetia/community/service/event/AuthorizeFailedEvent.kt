package com.seltetia.community.service.event

/**
 * Authorize Failed Event
 */
class AuthorizeFailedEvent
