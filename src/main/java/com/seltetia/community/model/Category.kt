package com.seltetia.community.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * An article category; stored with ObjectBox (see Category_ and CategoryCursor).
 */
@Entity
class Category {

    @Id(assignable = true)
    var id: Long = 0

    var name: String? = null

    /** The category spinner of the article form shows this text. */
    override fun toString() = name ?: ""

    companion object
}
