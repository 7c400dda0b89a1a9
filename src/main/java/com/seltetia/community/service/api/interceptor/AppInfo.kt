/*
 * Gson-serialized facts about the app: a fixed bundle id and platform, and the version name and
 * code read from RGAppContext when each instance is created.
 */
package com.seltetia.community.service.api.interceptor

import com.google.gson.annotations.SerializedName
import com.seltetia.community.RGAppContext

/**
 * What the web pages are told about the app.
 */
class AppInfo {
    @SerializedName("bundle_id")
    val bundleId = "com.seltetia.community"

    @SerializedName("platform")
    val platform = "Android"

    @SerializedName("version")
    val version = RGAppContext.versionName()

    @SerializedName("build")
    val build = RGAppContext.versionCode()
}
