/*
 * Callback that receives the tapped row's position and its item.
 */
package com.seltetia.statictable

interface StaticItemClickListener<T> {
    fun onListItemClick(index: Int, data: T)
}
