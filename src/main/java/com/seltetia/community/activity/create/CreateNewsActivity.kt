/*
 * Lets the user submit a web link with a title and an introduction to the news API. When the
 * screen is opened by shared plain text, that text is reduced to a URL and placed in the URL
 * field. The catch button fetches that page with Jsoup on a background thread and copies its title
 * into the title field on the UI thread. The send button checks the title, URL and introduction in
 * that order, stops with a toast at the first failure, then sends a CreatableNewsParam through
 * RxJava on the io scheduler and closes the screen on success.
 */
package com.seltetia.community.activity.create

import android.content.Intent
import android.view.View

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.seltetia.community.R
import com.seltetia.community.activity.BaseActivity
import com.seltetia.community.databinding.ActivityCreateNewsBinding
import com.seltetia.community.service.checkAuth
import com.seltetia.community.service.api.APIStore
import com.seltetia.community.service.api.share
import com.seltetia.community.service.api.param.CreatableNewsParam
import com.seltetia.community.utils.toast
import com.seltetia.community.utils.toastError
import com.seltetia.community.utils.toastSuccess
import com.seltetia.community.utils.filterURL
import com.seltetia.community.utils.isWebURL

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.jsoup.Jsoup

import java.io.IOException

class CreateNewsActivity : BaseActivity() {
    override val canRestore: Boolean = false
    /** 声明布局文件 */
    override var layoutActivity: Int = R.layout.activity_create_news
    /**
     * Stays null until onSendButtonClicked passes all checks and assigns it just before the
     * request.
     */
    private var creatableNewsParam: CreatableNewsParam? = null
    override val binding: ActivityCreateNewsBinding by viewBinding(CreateMethod.INFLATE)

    override fun loadSubviews() {
        super.loadSubviews()

        // The auth check runs on every load, before any shared text is handled.
        checkAuth()

        /** 从外部应用分享链接进来 */
        if (intent.action == Intent.ACTION_SEND && intent.type == "text/plain") {
            // Only ACTION_SEND intents of type text/plain reach this, so normal launches skip it.
            handleReceivedText(intent)
        }
    }

    private fun handleReceivedText(intent: Intent) {
        val received = intent.getStringExtra(Intent.EXTRA_TEXT)
        received?.also {
            // The field gets the filtered result rather than the raw shared text.
            binding.editUrl.setText(it.filterURL())
        }

        /** 如果不是链接 */
        if (received != null && received.filterURL()?.isWebURL() != true) {
            // The warning appears only when text was received but yields no web URL; a missing
            // extra shows nothing.
            toast("不是有效的链接", this)
        }
    }

    fun onCatchButtonClicked(view: View) {
        val url = binding.editUrl.text.toString()
        // Checks the field's current text, which the user may have edited after sharing.
        if (!url.isWebURL()) {
            toast("链接好像不对", this)
            return
        }

        catchTitle(url)
    }

    fun onSendButtonClicked(view: View) {
        val title = binding.editTitle.text.toString()
        // For example, "a" is rejected and "ab" passes.
        if (title.length < 2) {
            toast("拟个好的标题吧", this)
            return
        }

        val url = binding.editUrl.text.toString()
        if (!url.isWebURL()) {
            toast("检查一下链接对不对", this)
            return
        }

        val introduction = binding.editIntroduction.text.toString()
        // Only the first failing check is reported, because each one returns early.
        if (introduction.length < 10) {
            toast("推荐语是不是有点太短了", this)
            return
        }

        this.creatableNewsParam = CreatableNewsParam(url, title, introduction)
        // The !! holds because the field was set on the line above; the request runs on io and
        // both callbacks run on the main thread.
        APIStore.NewsAPI.share().createNews(creatableNewsParam!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { toastSuccess("分享成功，稍后刷新即可查看", this); createSucceed() },
                { toastError("操作失败，请稍后重试", this) }
            )
    }

    private fun catchTitle(url: String) {
        // A plain thread is used because Jsoup get() blocks, and every view update goes back
        // through runOnUiThread.
        Thread(Runnable {
            val userAgent =
                "Mozilla/5.0 (Linux; Android 8.0.0; Pixel 2 XL Build/OPD1.170816.004) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/66.0.3359.181 Mobile Safari/537.36"
            val doc = try {
                // Sends the mobile browser user agent above with the request.
                Jsoup.connect(url).userAgent(userAgent).get()
            } catch (e: IOException) {
                // Jsoup reports network failures and HTTP error statuses as IOException, so both
                // end here.
                runOnUiThread { toast("抓不到标题", this) }
                return@Runnable
            }

            /** 如果获得了标题 */
            val title = doc.title()
            // A page with no title gives an empty string and gets the same toast as a failed
            // fetch.
            if (title.isNotEmpty()) {
                runOnUiThread { binding.editTitle.setText(title) }
            } else {
                runOnUiThread { toast("抓不到标题", this) }
            }
        }).start()
    }

    private fun createSucceed() {
        // The success toast has already been shown by the caller.
        finish()
    }
}
