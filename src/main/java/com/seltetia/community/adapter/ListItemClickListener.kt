/*
 * Callback that receives the data object behind a tapped list row.
 */
package com.seltetia.community.adapter

interface ListItemClickListener {
    fun onListItemClick(data: Any)
}
