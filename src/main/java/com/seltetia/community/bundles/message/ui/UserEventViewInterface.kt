/*
 * Callbacks a presenter uses to push loaded events, stop the refresh or load-more spinners, and
 * report errors.
 */
package com.seltetia.community.bundles.message.ui

import com.seltetia.community.bundles.message.model.UserEvent

interface UserEventViewInterface {
    fun reloadList(list: List<UserEvent>)
    fun appendList(list: List<UserEvent>)
    fun endRefresh()
    fun endLoadMore()
    fun showError(message: String)
}
