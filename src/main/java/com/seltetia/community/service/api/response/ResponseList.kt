/*
 * Gson-mapped list response carrying the returned count, an overall total and the items.
 */
package com.seltetia.community.service.api.response

import com.google.gson.annotations.SerializedName

data class ResponseList<out T>(
        @SerializedName("count") val count: Int,
        @SerializedName("total") val total: Int,
        @SerializedName("list") val list: List<T>
)
