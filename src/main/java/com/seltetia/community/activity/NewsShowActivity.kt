/*
 * Shows one news item by loading its page for hashId into a WebView. At the same time it fetches
 * the News record, which the overflow menu's source action needs for its original url. hashId is
 * filled by ARouter injection during RoutedActivity.loadSubviews.
 */
package com.seltetia.community.activity

import android.view.Menu
import android.view.MenuItem
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seltetia.community.R
import com.seltetia.community.databinding.ActivitySimpleWebBinding
import com.seltetia.community.extension.disposedBy
import com.seltetia.community.model.News
import com.seltetia.community.service.AppConst
import com.seltetia.community.service.api.APIStore
import com.seltetia.community.service.api.share
import com.seltetia.community.utils.Navigation
import com.seltetia.community.utils.toast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewsShowActivity : RoutedActivity() {
    override val binding: ActivitySimpleWebBinding by viewBinding(CreateMethod.INFLATE)
    private var news: News? = null

    override var layoutActivity: Int = R.layout.activity_simple_web
    override var canRestore: Boolean = true
    @JvmField var hashId: String = ""

    override fun loadSubviews() {
        // Must run first: the super chain injects hashId, so building the URL before it would use
        // the empty default.
        super.loadSubviews()

        // hashId is substituted into the newsShow format template to form the page address.
        val url = String.format(AppConst.URL.newsShow, hashId)
        binding.webView.loadUrl(url)

        // The record is fetched on an IO thread and delivered on the main thread. Errors are
        // ignored, so news stays null after a failure, and the subscription is disposed with
        // disposeBag.
        APIStore.NewsAPI.share().showNews(hashId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
					  news = it
				}, {

				}).disposedBy(disposeBag)
    }

	  override fun onDestroy() {
        super.onDestroy()
		    // Releases the WebView's resources once the activity is destroyed.
		    binding.webView.destroy()
	  }

	  override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.more, menu)
        return true
	  }

	  override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_source) {
            // news is null until the fetch succeeds, so tapping early or after a failure shows an
            // error toast instead of navigating.
            news?.let {
                Navigation.dispatch(it.url)
            } ?: run {
                toast("原文加载有点问题，请稍后重试")
            }
            // Returning true marks the source item as handled so it is not passed on.
            return true
        }

        return super.onOptionsItemSelected(item)
	  }
}
