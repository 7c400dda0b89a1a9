package com.seltetia.community.service.event

import com.seltetia.community.model.Article

/**
 * Article Created Event
 */
data class ArticleCreatedEvent(
        val article: Article
)
