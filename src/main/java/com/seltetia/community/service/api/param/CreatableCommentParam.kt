/*
 * Comment body; clear() blanks content in place so one instance can hold successive comments.
 */
package com.seltetia.community.service.api.param

import com.google.gson.annotations.SerializedName

data class CreatableCommentParam (
        @SerializedName("content") var content: String = ""
)

fun CreatableCommentParam.clear() {
        content = ""
}
