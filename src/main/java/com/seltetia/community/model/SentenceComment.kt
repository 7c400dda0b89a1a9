/*
 * Holds one comment on a sentence that Gson reads from JSON; it points back to its sentence by
 * numeric id, not by hash id.
 */
package com.seltetia.community.model

import com.google.gson.annotations.SerializedName
import com.seltetia.community.extension.HashIDPrimary

open class SentenceComment : HashIDPrimary {

    @SerializedName("hash_id")
    override var hashId = ""

    @SerializedName("content")
    var content = ""

    @SerializedName("user")
    var author: User? = null

    @SerializedName("sentence_id")
    var sentenceID = 0L

    @SerializedName("created_at")
    var createdAt = ""

    companion object
}
