package com.seltetia.community.service

import com.google.gson.annotations.SerializedName

/**
 * The custom content of a push notification: a url to open, or an item's id, type and hashId.
 */
data class NotificationContent(
    @SerializedName("url") val url: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("hash_id") val hashId: String? = null
)
