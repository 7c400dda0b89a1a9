/*
 * Gson-mapped page response: an overall total plus the page's data items.
 */
package com.seltetia.community.service.api.response

import com.google.gson.annotations.SerializedName

data class ResponsePage<out T>(
        @SerializedName("total") val total: Int,
        @SerializedName("data") val data: List<T>
)
