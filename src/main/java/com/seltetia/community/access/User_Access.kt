/*
 * Looks up a User by hashId, ignoring letter case, and returns the first match or null; saveToDB
 * stores a User in the same box.
 */
package com.seltetia.community.access

import com.seltetia.community.database.DB
import com.seltetia.community.model.User
import com.seltetia.community.model.User_
import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder

fun User.Companion.find(hashId: String): User? {
    val query = DB.boxStore.boxFor(User::class.java).query {
        equal(User_.hashId, hashId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
    }
    return query.findFirst()
}

fun User.saveToDB() {
    DB.boxStore.boxFor(User::class.java).put(this)
}
