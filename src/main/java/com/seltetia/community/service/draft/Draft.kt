/*
 * Holds one in-memory draft of each creatable kind, shared across the app as a singleton. A make
 * call creates an empty draft only when none exists, so an unfinished draft survives repeated
 * calls. Clear calls drop the draft so the next make starts fresh.
 */
package com.seltetia.community.service.draft

import com.seltetia.community.service.api.param.CreatableArticleParam
import com.seltetia.community.service.api.param.CreatableCollectionParam
import com.seltetia.community.service.api.param.CreatableSentenceParam
import com.seltetia.community.service.api.param.CreatableTweetParam

/**
 * Draft
 */
object Draft {

    /**
     * Null until makeArticle runs, and null again after clearArticle.
     */
    var article: CreatableArticleParam? = null

    var collection: CreatableCollectionParam? = null

    var sentence: CreatableSentenceParam? = null

    var tweet: CreatableTweetParam? = null

    fun makeArticle() {
        if (article == null) {
            // Starts from blank strings and 0L.
            article = CreatableArticleParam("", "", 0L)
        }
    }

    fun makeCollection() {
        if (collection == null) {
            collection = CreatableCollectionParam("", "", "")
        }
    }

    fun makeSentence() {
        if (sentence == null) {
            sentence = CreatableSentenceParam("")
        }
    }

    fun makeTweet() {
        if (tweet == null) {
            tweet = CreatableTweetParam("")
        }
    }

    //
    // Remover
    //

    fun clearArticle() {
        article = null
    }

    fun clearCollection() {
        collection = null
    }

    fun clearSentence() {
        sentence = null
    }

    fun clearTweet() {
        tweet = null
    }

}
