/*
 * Shows one tweet, identified by hashId, in a web view whose page is driven through a JavaScript
 * bridge. Startup loads the page, registers the reply handler, fetches the tweet and passes the
 * login token to the page. Like, reply and share run as main-thread coroutines that onDestroy
 * cancels, and a successful like or reply asks the page to reload.
 */
package com.seltetia.community.bundles.quanzi.view

import android.view.View
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.orhanobut.logger.Logger
import com.seltetia.community.R
import com.seltetia.community.activity.RoutedActivity
import com.seltetia.community.bundles.quanzi.interactor.QuanziAPI
import com.seltetia.community.bundles.quanzi.interactor.shared
import com.seltetia.community.bundles.quanzi.model.Tweet
import com.seltetia.community.databinding.QuanziTweetShowActivityBinding
import com.seltetia.community.service.AppConst
import com.seltetia.community.service.Auth
import com.seltetia.community.service.checkAuth
import com.seltetia.community.service.api.param.CreatableReplyParam
import com.seltetia.community.utils.ShareHelper
import com.seltetia.community.utils.toastError
import com.seltetia.community.utils.toastSuccess
import com.seltetia.community.view.EditableDialog
import com.seltetia.community.view.TweetActionBar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

class TweetShowActivity : RoutedActivity(), TweetActionBar.ClickListener {

    override val binding by viewBinding<QuanziTweetShowActivityBinding>(CreateMethod.INFLATE)

    override var layoutActivity: Int = R.layout.quanzi_tweet_show_activity

    override var canRestore: Boolean = true

    /** The requests of this page, on the main thread; cancelled when it is destroyed. */
    private val scope = MainScope()

    /**
     * hashId must hold the tweet id before this runs, since both the page URL and the API request
     * are built from it.
     */
    override fun loadSubviews() {
        super.loadSubviews()

        binding.webView.loadUrl(AppConst.URL.tweetShow.format(hashId))
        registerHandlers()
        loadTweet()

        binding.actionBarTweet.listener = this

        // Only when logged in does the page get the access token, as {"token": ...}.
        Auth.token?.let {
            val jsonObject = JSONObject().apply {
                put("token", it.accessToken)
            }
            binding.webView.bridge.callHandler("authToken", jsonObject)
        }
    }

    override fun onActionBarItemClick(v: View) {
        when (v.id) {
            R.id.actionbar_item_share -> share()
            R.id.actionbar_item_comment -> {
                checkAuth().passed {
                    showReplyDialog()
                }
            }
            // If the auth check fails, the like mark is reset to false because no request is sent.
            R.id.actionbar_item_like -> checkAuth().passed {
                like()
            }.otherwise {
                binding.actionBarTweet.isLiked = false
            }
        }
    }

    private fun registerHandlers() {
        // A numeric id and a string name from the page's data become the reply target; a missing
        // or mistyped value becomes null. The data is echoed back.
        binding.webView.bridge.registerHandler("showTweetReply") { data, callback ->
            showReplyDialog((data.opt("id") as? Number)?.toLong(), data.opt("name") as? String)
            callback.onResult(data)
        }
    }

    private fun loadTweet() {
        scope.launch {
            runCatching {
                QuanziAPI.shared().showTweet(hashId).await()
            }.onSuccess {
                tweet = it
            }.onFailure {
                // Cancellation comes from onDestroy; it is ignored so no toast or log follows once
                // the page is gone.
                if (it is CancellationException) return@launch
                toastError("加载有点问题，请稍后重试", this@TweetShowActivity)
                Logger.e(it.localizedMessage)
            }
        }
    }

    private fun share() {
        // Nothing is shared until the tweet loads; the text shared is the page URL.
        tweet ?: return
        ShareHelper(this).shareText(AppConst.URL.tweetShow.format(hashId))
    }

    private fun showReplyDialog(to: Long? = null, at: String? = null) {
        val dialog = EditableDialog(this).apply {
            // A mention is written into the text instead, e.g. at = "a" prefills "@a "; to is kept
            // for reply.
            atUser = null
            if (at != null) {
                content = "@$at "
            }
        }
        dialog.listener = object : EditableDialog.CompleteListener {
            override fun onConfirm(content: String) {
                reply(content, to)
            }
        }
        dialog.show()
    }

    private fun like() {
        scope.launch {
            runCatching {
                // check turns an unsuccessful response into an exception, so rejected likes also
                // reach onFailure.
                check(QuanziAPI.shared().likeTweet(hashId).await().isSuccessful)
            }.onSuccess {
                reloadLikers()
                toastSuccess("喜欢就好", this@TweetShowActivity)
            }.onFailure {
                if (it is CancellationException) return@launch
                toastError("没喜欢上，请稍后重试", this@TweetShowActivity)
                Logger.e(it.localizedMessage)
            }
        }
    }

    private fun reply(content: String, to: Long? = null) {
        val replyTweetParam = CreatableReplyParam(content, to)
        scope.launch {
            runCatching {
                check(QuanziAPI.shared().replyTweet(hashId, replyTweetParam).await().isSuccessful)
            }.onSuccess {
                reloadReplies()
            }.onFailure {
                if (it is CancellationException) return@launch
                toastError("回复失败，请稍后重试", this@TweetShowActivity)
                Logger.e(it.localizedMessage)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops requests still running so their handlers do not touch this finished activity.
        scope.cancel()
    }

    private fun reloadLikers() {
        binding.webView.bridge.callHandler("reloadTweetLikers")
    }

    private fun reloadReplies() {
        binding.webView.bridge.callHandler("reloadTweetReplies")
    }

    /**
     * Input
     */
    @JvmField
    var hashId: String = ""

    /**
     * UI
     */
    var tweet: Tweet? = null
        set(value) {
            field = value
            binding.actionBarTweet.isLiked = value?.hasLiked ?: false
        }

}
