/*
 * Link preview attached to a Tweet and filled by Gson from the webpage object. Here icon is the
 * only nullable field and stays null when missing.
 */
package com.seltetia.community.bundles.quanzi.model

import com.google.gson.annotations.SerializedName
import com.seltetia.community.extension.HashIDPrimary

// 动态的网址预览
class Webpage : HashIDPrimary {
    @SerializedName("hash_id")
    override var hashId: String = ""

    @SerializedName("url")
    var url: String = ""

    @SerializedName("title")
    var title: String = ""

    @SerializedName("description")
    var description: String = ""

    @SerializedName("icon")
    var icon: String? = null
}
