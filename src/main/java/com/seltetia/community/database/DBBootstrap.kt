/*
 * Builds the ObjectBox store with the application context and publishes it in DB; boot must run
 * before any database access.
 */
package com.seltetia.community.database

import android.app.Application
import com.seltetia.community.bootstrap.Bootstrap
import com.seltetia.community.model.MyObjectBox

class DBBootstrap(private val application: Application): Bootstrap(application) {
    override fun boot() {
        val store = MyObjectBox.builder().androidContext(application).build()

        DB.boxStore = store
    }
}
