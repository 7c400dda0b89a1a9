/*
 * Gson-mapped response holding one url string, typed as a ResponseObject.
 */
package com.seltetia.community.service.api.response

import com.google.gson.annotations.SerializedName

data class ResponseUrl(
        @SerializedName("url") val url: String
) : ResponseObject()
