/*
 * Global ObjectBox store holder; DBBootstrap.boot must assign it before any read.
 */
package com.seltetia.community.database

import io.objectbox.BoxStore

object DB {

    lateinit var boxStore: BoxStore

}
