package com.seltetia.community.access

import io.realm.Realm
import io.realm.RealmObject

fun List<RealmObject>.saveToDB(async: Boolean = true) {
    val realm = Realm.getDefaultInstance()
    if (async) {
        // The instance is closed once the transaction has succeeded or failed.
        realm.executeTransactionAsync({
            // Writes every element in one transaction, overwriting rows whose primary keys already
            // exist.
            it.insertOrUpdate(this)
        }, { realm.close() }, { realm.close() })
    } else {
        realm.use { _ ->
            realm.executeTransaction {
                it.insertOrUpdate(this)
            }
        }
    }
}
