/*
 * Stores values as Java-serialized objects in a DiskLruCache inside the app's cache directory,
 * keyed by string and capped at DISK_CACHE_MAX_SIZE bytes. The cache opens lazily on first use,
 * with the app version code as its version and one value per entry. get and put catch and log
 * every failure, while delete and clear let IOException reach the caller.
 */
package com.seltetia.community.service.cache

import com.jakewharton.disklrucache.DiskLruCache
import com.orhanobut.logger.Logger
import com.seltetia.community.RGAppContext
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Default Disk Cache
 */

const val DISK_CACHE_MAX_SIZE: Long = 100 * 1000 * 1000

open class DefaultDiskCache<T> : DiskCacheInterface<T> {

    private val cache by lazy {
        DiskLruCache.open(RGAppContext.application?.cacheDir, RGAppContext.versionCode(), 1, DISK_CACHE_MAX_SIZE)
    }

    /**
     * Yields null cast to T when the key is absent, since the null snapshot throws inside use, or
     * when reading or deserializing throws.
     */
    override fun get(key: String): T {
        var value: T?
        try {
            // Closing the snapshot closes its stream, also when the read fails.
            cache.get(key).use { snapshot ->
                val inputStream = snapshot.getInputStream(0)
                val objectInputStream = ObjectInputStream(inputStream)
                val readValue = objectInputStream.readObject()
                value = readValue as? T
                objectInputStream.close()
                inputStream.close()
            }
        } catch (throwable: Throwable) {
            Logger.e(throwable, throwable.localizedMessage)
            value = null
        }
        return value as T
    }

    override fun put(key: String, data: T) {
        var editor: DiskLruCache.Editor? = null
        try {
            // edit returns null while another edit on this key is open, and the exception that
            // follows is caught below.
            editor = cache.edit(key)
            // Index 0 is the only value slot, matching the value count of 1 passed to open.
            val objectOutputStream = ObjectOutputStream(editor.newOutputStream(0))
            objectOutputStream.writeObject(data)
            objectOutputStream.close()
            // Until commit, readers of the key still see the previous value.
            editor.commit()
        } catch (throwable: Throwable) {
            // An aborted edit frees the key for later puts.
            editor?.abortUnlessCommitted()
            Logger.e(throwable, throwable.localizedMessage)
        }
    }

    @Throws(IOException::class)
    override fun delete(key: String) {
        // Removing a key with no entry does nothing.
        cache.remove(key)
    }

    @Throws(IOException::class)
    override fun clear() {
        // With a max size of 0, flush evicts every entry; then the size is set back.
        cache.maxSize = 0
        cache.flush()
        cache.maxSize = DISK_CACHE_MAX_SIZE
    }

}
