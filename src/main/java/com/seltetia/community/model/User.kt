package com.seltetia.community.model

import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * The signed-in user and the authors of listed items; stored with ObjectBox (see User_ and UserCursor).
 */
@Entity
class User {

    @Id(assignable = true)
    var id: Long = 0

    @SerializedName("hash_id", alternate = ["hashId"])
    var hashId: String = ""

    var name: String? = null

    var email: String? = null

    var avatar: String? = null

    var gender: Int = 0

    var city: String? = null

    var signature: String? = null

    var introduction: String? = null

    var money: Int = 0

    var life: Int = 0

    var score: Int = 0

    var level: Int = 0

    companion object
}
