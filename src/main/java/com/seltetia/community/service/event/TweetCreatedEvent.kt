package com.seltetia.community.service.event

import com.seltetia.community.bundles.quanzi.model.Tweet

/**
 * Tweet Created Event
 */
data class TweetCreatedEvent(
        val tweet: Tweet
)
