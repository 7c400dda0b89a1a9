/*
 * Holds one article comment that Gson reads from JSON, carrying both a numeric id and a hash id
 * through the two interfaces it implements.
 */
package com.seltetia.community.model

import com.google.gson.annotations.SerializedName
import com.seltetia.community.extension.HashIDPrimary
import com.seltetia.community.extension.IDPrimary

open class ArticleComment : IDPrimary, HashIDPrimary {
    @SerializedName("id")
    override var id = 0L

    @SerializedName("hash_id")
    override var hashId = ""

    /**
     * Filled from the JSON key "user".
     */
    @SerializedName("user")
    var author: User? = null

    @SerializedName("content")
    var content = ""

    @SerializedName("created_at")
    var createdAt = ""

    companion object
}
