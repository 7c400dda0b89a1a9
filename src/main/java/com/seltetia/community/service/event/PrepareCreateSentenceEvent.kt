package com.seltetia.community.service.event

/**
 * Prepare Create Sentence Event
 */
class PrepareCreateSentenceEvent
