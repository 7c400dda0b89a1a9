package com.seltetia.community.bundles.quanzi.model

import com.google.gson.annotations.SerializedName

/**
 * An uploaded picture: its id (sent back as image_ids), full-size url and thumbnail.
 */
class Image {

    @SerializedName("id")
    var id = 0L

    @SerializedName("url")
    var url = ""

    @SerializedName("thumbnail")
    var thumbnail = ""
}
