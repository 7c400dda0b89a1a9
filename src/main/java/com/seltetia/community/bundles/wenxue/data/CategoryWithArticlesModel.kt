/*
 * Gson model of one category in the index response, pairing its numeric id and name with its
 * articles.
 */
package com.seltetia.community.bundles.wenxue.data

import com.google.gson.annotations.SerializedName
import com.seltetia.community.model.Article

data class CategoryWithArticlesModel(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("articles")
    val articles: List<Article>
)
