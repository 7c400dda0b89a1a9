/*
 * Range request for a list: from defaults to 0 and count to 20, while to is required.
 */
package com.seltetia.community.service.api.param

import com.google.gson.annotations.SerializedName

data class ListParam (
        @SerializedName("from") val from: Long = 0,
        @SerializedName("to") val to: Long,
        @SerializedName("count") val count: Int = 20
)
