/*
 * Body for creating an article, sent by Gson under snake_case keys; the category is required and
 * imageIds is optional.
 */
package com.seltetia.community.service.api.param

import com.google.gson.annotations.SerializedName

data class CreatableArticleParam (
        @SerializedName("title") var title: String,
        @SerializedName("body") var body: String,
        @SerializedName("category_id") var categoryID: Long,
        @SerializedName("image_ids") var imageIds: String? = null
)
