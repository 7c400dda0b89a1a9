package com.seltetia.community.bundles.search

import com.seltetia.community.service.cache.DefaultDiskCache

class SearchHistoryCache(private val maxCount: Int) {

    companion object {
        /**
         * The one history that the search screen records into and suggests from, so both see the
         * same list in memory.
         */
        val shared = SearchHistoryCache(10)
    }

    val cache = DefaultDiskCache<List<SearchHistoryModel>>()

    private val cacheKey = "rg_search_history"

    private var isLoaded = false

    var histories = listOf<SearchHistoryModel>()

    /**
     * Only the first call reads from disk, and a missing entry gives an empty list.
     */
    fun loadOnce() {
        if (!isLoaded) {
            histories = cache.get(cacheKey) ?: emptyList()
        }
        isLoaded = true
    }

    // 重新调整模块内缓存, 最新的在最靠前, 去除重复项

    fun save(history: SearchHistoryModel) {
        // Example: maxCount 3, histories [b, a, c], save(a) gives [a, b, c]. Entries match by
        // text, and the list never grows past maxCount.
        val newHistories = mutableListOf(history)
        histories.forEach {
            if (newHistories.count() >= maxCount) {
                return@forEach
            }
            if (it.text != history.text) {
                newHistories.add(it)
            }
        }
        histories = newHistories.toList()
        cache.put(cacheKey, histories)
    }

}
