package com.seltetia.community.service.event

/**
 * Prepare Create Collection Event
 */
class PrepareCreateCollectionEvent
