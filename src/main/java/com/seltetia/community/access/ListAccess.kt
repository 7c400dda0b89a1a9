package com.seltetia.community.access

import io.realm.Realm
import io.realm.RealmObject

fun List<RealmObject>.saveToDB(async: Boolean = true) {
    val realm = Realm.getDefaultInstance()
    if (async) {
        realm.executeTransactionAsync {
            // Writes every element in one transaction, overwriting rows whose primary keys already
            // exist.
            it.insertOrUpdate(this)
        }
    } else {
        realm.executeTransaction {
            it.insertOrUpdate(this)
        }
    }
}
