package com.seltetia.community.service.api

import com.orhanobut.logger.Logger
import com.seltetia.community.service.api.interceptor.AuthInterceptor
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

class HybridAPI : Callback {

    var url: String? = null
    var method : String = "get"
    var params: JSONObject? = null
    var completionCallback: Callback? = null

    /**
     * Each instance builds its own client, configured like APIStore's.
     */
    private val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(1, TimeUnit.MINUTES)
        .readTimeout(1, TimeUnit.MINUTES)
        .writeTimeout(1, TimeUnit.MINUTES)
        .addInterceptor(AuthInterceptor())
        .build()

    fun request() {

        // Without a url nothing is sent; only a warning is logged.
        val url = this.url ?: return Logger.w("JS API: url 不能为空")

        // OkHttp rejects a body on GET and HEAD and needs one on POST, PUT and PATCH, so the other
        // methods send params, or an empty body without them.
        val body = if (!isGetOrHead(method.toUpperCase())) {
            RequestBody.create(MediaType.get("application/json"), params?.toString() ?: "")
        } else
            null

        val request = Request.Builder()
            .url(url)
            .method(method.toUpperCase(), body)
            .build()
        sendRequest(request)
    }

    override fun onFailure(call: Call, e: IOException) {
        completionCallback?.onFailure(call, e)
    }

    override fun onResponse(call: Call, response: Response) {
        completionCallback?.onResponse(call, response) ?: response.close()
    }

    private fun isGetOrHead(method: String?): Boolean {
        return "GET" ==  method || "get" == method ||
                "HEAD" == method ||  "head" == method
    }

    private fun sendRequest(request: Request) {
        val call = httpClient.newCall(request)
        // With no completion callback, this instance receives the result: a failure is dropped and
        // a response closed.
        this.completionCallback?.also { call.enqueue(it) } ?: call.enqueue(this)
    }


}
