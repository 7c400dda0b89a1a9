/*
 * Reads every stored Category, and saves a list of them, through the ObjectBox box for Category.
 */
package com.seltetia.community.access

import com.seltetia.community.database.DB
import com.seltetia.community.model.Category

fun Category.Companion.all(): List<Category> = DB.boxStore.boxFor(Category::class.java).all

fun List<Category>.saveToDB() {
    DB.boxStore.boxFor(Category::class.java).put(this)
}
