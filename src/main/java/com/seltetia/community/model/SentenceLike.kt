/*
 * Records one like on a sentence as Gson reads it from JSON, naming the sentence and the user by
 * hash id and also carrying the user object.
 */
package com.seltetia.community.model

import com.google.gson.annotations.SerializedName
import com.seltetia.community.extension.HashIDPrimary

open class SentenceLike : HashIDPrimary {

    @SerializedName("hash_id")
    override var hashId = ""

    @SerializedName("sentence_hash_id")
    var sentenceHashId = ""

    @SerializedName("user_hash_id")
    var userHashId = ""

    @SerializedName("user")
    var user: User? = null

    @SerializedName("created_at")
    var createdAt = ""
}
