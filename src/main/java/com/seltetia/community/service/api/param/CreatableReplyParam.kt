/*
 * Carries reply content and an optional reply_id; they default to empty content and null.
 */
package com.seltetia.community.service.api.param

import com.google.gson.annotations.SerializedName

data class CreatableReplyParam (
        @SerializedName("content") var content: String = "",
        @SerializedName("reply_id") var replyId: Long? = null
)
