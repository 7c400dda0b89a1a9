package com.seltetia.community.service.event

/**
 * Prepare Create Article Event
 */
class PrepareCreateArticleEvent
