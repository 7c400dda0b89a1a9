package com.seltetia.community.service.event

import com.seltetia.community.model.Sentence

/**
 * Sentence Created Event
 */
data class SentenceCreatedEvent(
        val sentence: Sentence
)
