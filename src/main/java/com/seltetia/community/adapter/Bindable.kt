package com.seltetia.community.adapter

/**
 * Bind data interface
 */
interface Bindable<T> {
    /**
     * Called with the item for the holder's current row. Header rows never call it.
     */
    fun bindData(data: T)
}
