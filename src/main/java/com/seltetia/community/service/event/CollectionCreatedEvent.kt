package com.seltetia.community.service.event

import com.seltetia.community.model.Collection

/**
 * Collection Created Event
 */
data class CollectionCreatedEvent(
        val collection: Collection
)
