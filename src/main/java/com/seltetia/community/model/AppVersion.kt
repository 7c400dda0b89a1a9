/*
 * Holds app version details that Gson reads from JSON, each property bound to the key named in its
 * SerializedName annotation.
 */
package com.seltetia.community.model

import com.google.gson.annotations.SerializedName

open class AppVersion {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("version")
    var version = ""

    @SerializedName("detail")
    var detail = ""

    @SerializedName("url")
    var url = ""

    @SerializedName("level")
    var level = ""
}
