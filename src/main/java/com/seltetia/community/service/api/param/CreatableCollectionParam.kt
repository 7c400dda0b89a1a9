/*
 * Body for creating a collection; title, description and cover are all required strings,
 * serialized by Gson.
 */
package com.seltetia.community.service.api.param

import com.google.gson.annotations.SerializedName

data class CreatableCollectionParam (
        @SerializedName("title") var title: String,
        @SerializedName("description") var description: String,
        @SerializedName("cover") var cover: String
)
