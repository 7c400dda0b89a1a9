/*
 * Declares the calls a screen makes to show banners, entries, an index or an error message.
 */
package com.seltetia.community.bundles.wenxue

import com.seltetia.community.bundles.wenxue.data.BannerModel
import com.seltetia.community.bundles.wenxue.data.EntryModel
import com.seltetia.community.bundles.wenxue.data.IndexModel

interface WenxueInterface {
    fun showBanner(banners: List<BannerModel>)
    fun showEntry(entries: List<EntryModel>)
    fun showIndex(indexModel: IndexModel)
    fun showError(message: String)
}
