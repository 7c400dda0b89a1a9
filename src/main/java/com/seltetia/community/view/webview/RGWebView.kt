/*
 * Hosts a JavaScript-bridged web page inside a pull-to-refresh container, with a progress bar and
 * a loading animation, and exposes native services to the page. Construction inflates the layout,
 * builds and configures the web view, ties its load progress to the bar and registers every bridge
 * handler. loadUrl then records the URL, installs a client and a swipe listener that reloads that
 * same URL, and reload repeats it. Page scripts call handlers by name to make HTTP requests, read
 * the auth token or app info, navigate, open images, and follow or unfollow users; each reply goes
 * through the bridge callback. destroy tears the web view down and sets webView to null, so it
 * must come last.
 */
package com.seltetia.community.view.webview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.seltetia.community.RGAppContext
import com.seltetia.community.isDebug
import com.seltetia.community.bundles.user.interactor.UserAPI
import com.seltetia.community.bundles.user.interactor.shared
import com.seltetia.community.databinding.ProgressedWebviewBinding
import com.seltetia.community.extension.co
import com.seltetia.community.service.checkAuth
import com.seltetia.community.service.Current
import com.seltetia.community.service.api.HybridAPI
import com.seltetia.community.service.api.interceptor.AppInfo
import com.seltetia.community.utils.allValues
import com.seltetia.community.utils.Navigation
import com.seltetia.community.utils.toastSuccess

import java.io.IOException

import okhttp3.Call

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Response

import wendu.webviewjavascriptbridge.WVJBWebView

class RGWebView : LinearLayout {
    private lateinit var binding: ProgressedWebviewBinding
    /**
     * Nullable so that destroy can drop the web view; bridge asserts non-null and is used by
     * registerHandlers during construction.
     */
    var webView : WVJBWebView? = null
    val bridge : WVJBWebView
        get() = webView!!
    var refreshHandler : SwipeRefreshLayout.OnRefreshListener? = null
    set(value) {
        field = value
        binding.refreshContainer.setOnRefreshListener {
            value?.onRefresh()
            binding.refreshContainer.isRefreshing = false
        }
    }
    var enableRefresh = true
    /**
     * Kept so that reload can repeat the last loadUrl call.
     */
    private var url : String? = null

    constructor(context: Context) : this(context,null,0)

    constructor(context: Context, attrs: AttributeSet?) : this(context,attrs,0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        WebView.setWebContentsDebuggingEnabled(isDebug)
        // Inflated with attachToRoot false and then added explicitly, so the binding root becomes
        // this layout's only child.
        binding = ProgressedWebviewBinding.inflate(LayoutInflater.from(context),this,false)
        addView(binding.root)
        // Built with the application context rather than this view's context.
        webView = WVJBWebView(RGAppContext.application)
        webView!!.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // Placed inside the refresh container so that a swipe over the page triggers the refresh
        // listener.
        binding.refreshContainer.addView(webView)
        val websettings = webView!!.settings
        websettings.javaScriptEnabled = true
        websettings.setSupportZoom(false)
        websettings.loadWithOverviewMode = true
        websettings.useWideViewPort = true
        websettings.domStorageEnabled = true

        webView?.apply {
            // Each load goes to the network and does not use cached copies.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            settings.setSupportMultipleWindows(false)
            // Replaces the whole default user agent, so pages see only this app name and version
            // string.
            settings.userAgentString = "SeltetiaApp/${RGAppContext.versionName()}"
            setLayerType(LAYER_TYPE_HARDWARE, null);
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    binding.apply {
                        progressBar.progress = newProgress
                        // The bar stays visible at every value below 100, for example at 99.
                        progressBar.visibility = if (newProgress != 100) VISIBLE else INVISIBLE
                        val loadingView = binding.lottieLoading
                        // The loading animation is removed once the page is mostly loaded
                        if (newProgress > 60 && loadingView.isAnimating) {
                            loadingView.cancelAnimation()
                            loadingView.visibility = INVISIBLE
                            (loadingView.parent as ViewGroup).removeView(loadingView)
                        }
                    }
                }
            }
        }

        // Handlers are registered once per instance; loadUrl does not register them again.
        registerHandlers()
    }

    fun destroy() {
        webView?.apply {
            // Detached from its parent before being destroyed.
            if (this.parent != null) {
                (this.parent as ViewGroup).removeView(this)
            }
            clearCache(false)
            clearHistory()
            destroy()
        }
        // Later calls that use webView?. do nothing after this line.
        webView = null
    }

    fun loadUrl(url: String) {
        this.url = url
        // A new client is built for every URL and is given that URL.
        webView?.setWebViewClient(RGWebViewClient(url))
        webView?.loadUrl(url)
        // Goes through the refreshHandler setter, so a swipe reloads this exact URL and replaces
        // the listener from any earlier load.
        refreshHandler = SwipeRefreshLayout.OnRefreshListener { webView?.loadUrl(url) }
    }

    fun reload() {
        // If nothing has been loaded yet, url is null and nothing happens.
        url?.let {
            loadUrl(it)
        }
    }

    private fun registerHandlers() {
        // Builds a HybridAPI from url plus optional method and params. Without url the handler
        // returns without ever calling back. A network failure replies with null, and a body that
        // is not a JSON object, for example "ok", also replies with null.
        bridge.registerHandler("request") { data, callback ->
            if (!data.has("url"))
                return@registerHandler
            val api = HybridAPI()
            api.url = data.get("url") as String
            if (data.has("method")) {
                api.method = data.get("method") as String
            }
            if (data.has("params")) {
                api.params = data.get("params") as JSONObject
            }
            api.completionCallback = object : okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    callback.onResult(null)
                }

                override fun onResponse(call: Call, response: okhttp3.Response) {
                    val stringData = response.body()!!.string()
                    val jsonData = runCatching { JSONObject(stringData) }.getOrNull()
                    callback.onResult(jsonData)
                }
            }
            api.request()
        }

        // When there is no token the page receives an empty object instead of a token field.
        bridge.registerHandler("authToken") { data, callback ->
            val token = JSONObject()
            if (Current.token != null) {
                token.put("token",Current.token)
            }
            callback.onResult(token)
        }

        bridge.registerHandler("appInfo") { data, callback ->
            val info = JSONObject()
            // The app info is stored as a JSON string inside "info", so the page has to parse that
            // value a second time.
            info.put("info", Gson().toJson(AppInfo()))
            callback.onResult(info)
        }

        bridge.registerHandler("gotoURL") { data, callback ->
            val url = data.get("url") as String
            Navigation.dispatch(url)
            // Navigation handlers echo the request data back as their reply.
            callback.onResult(data)
        }

        // This handler and the four goto handlers below share one pattern: read hashId as a
        // String, route to a fixed path with it, then echo the data.
        bridge.registerHandler("gotoUser") { data, callback ->
            val hashId = data.get("hashId") as String
            Navigation.to("/user/show","hashId",hashId)
            callback.onResult(data)
        }

        // Always answers with {"success": bool}. If checkAuth does not pass, it replies false
        // without making the request; otherwise the request runs inside co and the reply comes
        // back once it finishes.
        bridge.registerHandler("followUser") { data, callback ->
            val done = JSONObject()
            checkAuth().passed {
                val hashId = data.get("hashId") as String
                co {
                    runCatching {
                        // check throws on a non-2xx status such as 404, which sends that case to
                        // onFailure along with network errors.
                        check(followUser(hashId).isSuccessful)
                    }.onSuccess {
                        toastSuccess("感谢关注")
                        done.put("success",true)
                        callback.onResult(done)
                    }.onFailure {
                        Logger.e(it.localizedMessage)
                        done.put("success",false)
                        callback.onResult(done)
                    }
                }
            }.otherwise {
                done.put("success",false)
                callback.onResult(done)
            }
        }

        // Mirrors followUser, with a different toast and API call.
        bridge.registerHandler("unfollowUser") { data, callback ->
            val done = JSONObject()
            checkAuth().passed {
                val hashId = data.get("hashId") as String
                co {
                    runCatching {
                        check(unfollowUser(hashId).isSuccessful)
                    }.onSuccess {
                        toastSuccess("已取消关注")
                        done.put("success",true)
                        callback.onResult(done)
                    }.onFailure {
                        Logger.e(it.localizedMessage)
                        done.put("success",false)
                        callback.onResult(done)
                    }
                }
            }.otherwise {
                done.put("success",false)
                callback.onResult(done)
            }
        }

        bridge.registerHandler("gotoCollection") { data, callback ->
            val hashId = data.get("hashId") as String
            Navigation.to("/wenxue/collection","hashId",hashId)
            callback.onResult(data)
        }

        bridge.registerHandler("gotoArticle") { data, callback ->
            val hashId = data.get("hashId") as String
            Navigation.to("/wenxue/article","hashId",hashId)
            callback.onResult(data)
        }

        bridge.registerHandler("gotoSentence") { data, callback ->
            val hashId = data.get("hashId") as String
            Navigation.to("/wenxue/sentence","hashId",hashId)
            callback.onResult(data)
        }

        bridge.registerHandler("gotoTweet") { data, callback ->
            val hashId = data.get("hashId") as String
            Navigation.to("/quanzi/tweet","hashId",hashId)
            callback.onResult(data)
        }

        bridge.registerHandler("openPic") { data, callback ->
            val url = data.get("url") as String
            // urls is optional: if it is missing or not an array, an empty list is passed.
            val urls = (data.get("urls") as? JSONArray)?.allValues() ?: listOf<String>()
            Logger.d("pic: $url")
            Navigation.showImage(url,urls)
            callback.onResult(data)
        }
    }

    /**
     * Callers use only the response status, through isSuccessful; the body is Void.
     */
    private suspend fun followUser(hashId: String): Response<Void> {
        return UserAPI.shared().followUser(hashId).await()
    }

    private suspend fun unfollowUser(hashId: String): Response<Void> {
        return UserAPI.shared().unfollowUser(hashId).await()
    }
}
