/*
 * Loads three kinds of data for a screen and hands each result to the view interface. Each suspend
 * loader wraps its fetch in runCatching, sends a success to the view and logs any failure. Entries
 * come from a bundled raw JSON resource, while banners and the index come from the shared API.
 * viewInterface must be set before any loader runs, and context before loadEntries, or the
 * lateinit access throws.
 */
package com.seltetia.community.bundles.wenxue

import android.content.Context
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.seltetia.community.R
import com.seltetia.community.bundles.wenxue.data.EntryModel
import com.seltetia.community.bundles.wenxue.data.fromJsonAsList
import com.seltetia.community.bundles.wenxue.interactor.WenxueAPI
import com.seltetia.community.bundles.wenxue.interactor.shared
import com.seltetia.community.utils.load

class WenxuePresenter {
    lateinit var viewInterface: WenxueInterface
    lateinit var context: Context

    suspend fun loadEntries() {
        runCatching {
            // fromJsonAsList keeps the generic element type, so the parsed list holds EntryModel
            // objects and not plain maps.
            Gson().fromJsonAsList<List<EntryModel>>(context.resources.load(R.raw.entries).await())
        }.onSuccess {
            viewInterface.showEntry(it)
        }.onFailure {
            Logger.e(it, it.message.toString())
        }
    }

    suspend fun loadBanners() {
        runCatching {
            WenxueAPI.shared().banners().await()
        }.onSuccess {
            // Only the list property of the banner response reaches the view.
            viewInterface.showBanner(it.list)
        }.onFailure {
            Logger.e(it, it.message.toString())
        }
    }

    suspend fun loadIndex() {
        runCatching {
            WenxueAPI.shared().index().await()
        }.onSuccess {
            viewInterface.showIndex(it)
        }.onFailure {
            Logger.e(it, it.message.toString())
            // Only a failed index load shows an error to the user; entry and banner failures are
            // just logged.
            viewInterface.showError("数据加载失败")
        }
    }
}
