/*
 * String-keyed cache of T values, where only delete and clear declare IOException to callers.
 */
package com.seltetia.community.service.cache

import java.io.IOException

/**
 * Disk Cache Interface
 */
interface DiskCacheInterface<T> {
    fun get(key: String): T
    fun put(key: String, data: T): Unit
    @Throws(IOException::class)
    fun delete(key: String): Unit
    @Throws(IOException::class)
    fun clear(): Unit
}
