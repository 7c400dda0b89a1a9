package com.seltetia.community.service

/**
 * Kinds of user-created content, each paired with its lowercase raw type string.
 */
enum class Creation(val rawType: String) {
    Article("article"),
    Collection("collection"),
    Sentence("sentence"),
    Tweet("tweet"),
    News("news")
}
