/*
 * Gson-mapped response whose nullable latest field stays null when absent.
 */
package com.seltetia.community.service.api.response

import com.google.gson.annotations.SerializedName

data class TimestampResponse(
        @SerializedName("latest") val latest: String?
) : ResponseObject()
