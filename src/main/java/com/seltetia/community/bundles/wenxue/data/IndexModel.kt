/*
 * Gson model of the whole index response that loadIndex passes to the view: collections, articles
 * under the nices key, topics, and categories that each carry their own articles.
 */
package com.seltetia.community.bundles.wenxue.data

import com.google.gson.annotations.SerializedName
import com.seltetia.community.model.Article
import com.seltetia.community.model.Collection
import com.seltetia.community.model.Topic

data class IndexModel(
    @SerializedName("collections")
    val collections: List<Collection>,
    @SerializedName("nices")
    val nices: List<Article>,
    @SerializedName("topics")
    val topics: List<Topic>,
    @SerializedName("categories")
    val categories: List<CategoryWithArticlesModel>
)
