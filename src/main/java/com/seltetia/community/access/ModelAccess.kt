/*
 * Adds lookup-by-id helpers to the model companions, a save helper for single Realm objects and a
 * reader for all categories. Lookups hand the id and model class to DB.find, and saving opens the
 * default Realm instance and closes it when the write ends.
 */
package com.seltetia.community.access

import com.seltetia.community.model.Article
import com.seltetia.community.model.Category
import com.seltetia.community.model.Collection
import com.seltetia.community.model.Sentence
import com.seltetia.community.model.User
import io.realm.Realm
import io.realm.RealmObject

fun Article.Companion.find(id: Long): Article? {
    return DB.find(id, Article::class.java)
}

fun Collection.Companion.find(id: Long): Collection? {
    return DB.find(id, Collection::class.java)
}

fun Sentence.Companion.find(id: Long): Sentence? {
    return DB.find(id, Sentence::class.java)
}

fun User.Companion.find(id: Long): User? {
    return DB.find(id, User::class.java)
}

/**
 * Writes with copyToRealmOrUpdate, so a stored row with the same primary key is overwritten rather
 * than duplicated.
 */
fun RealmObject.saveToDB(async: Boolean = true) {
    val realm = Realm.getDefaultInstance()
    if (async) {
        // The instance is closed once the transaction has succeeded or failed.
        realm.executeTransactionAsync({
            it.copyToRealmOrUpdate(this)
        }, { realm.close() }, { realm.close() })
    } else {
        // The synchronous branch runs on the calling thread, and use closes the instance even when
        // the transaction throws.
        realm.use { _ ->
            realm.executeTransaction {
                it.copyToRealmOrUpdate(this)
            }
        }
    }
}

fun Category.Companion.all(): List<Category> {
    // Copied out of the instance, as its closing leaves the found results unreadable.
    return Realm.getDefaultInstance().use { realm ->
        realm.copyFromRealm(realm.where(Category::class.java)
                .findAll())
    }
}
