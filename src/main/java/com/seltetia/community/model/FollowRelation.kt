/*
 * Pairs a follower with the user they follow, under a numeric id, as Gson reads it from JSON.
 */
package com.seltetia.community.model

import com.google.gson.annotations.SerializedName
import com.seltetia.community.extension.IDPrimary

open class FollowRelation : IDPrimary {
    @SerializedName("id")
    override var id = 0L

    @SerializedName("follower")
    var follower: User? = null

    @SerializedName("following")
    var following: User? = null
}
