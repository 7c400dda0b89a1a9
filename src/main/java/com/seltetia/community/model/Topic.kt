/*
 * Holds a topic that Gson reads from JSON, identified by both a numeric id and a hash id, along
 * with its title.
 */
package com.seltetia.community.model

import com.google.gson.annotations.SerializedName
import com.seltetia.community.extension.HashIDPrimary
import com.seltetia.community.extension.IDPrimary

open class Topic : IDPrimary, HashIDPrimary{

    @SerializedName("id")
    override var id = 0L

    @SerializedName("hash_id")
    override var hashId = ""

    @SerializedName("title")
    var title = ""

    companion object
}
