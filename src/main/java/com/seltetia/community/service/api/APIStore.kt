/*
 * Sets up the Retrofit stack that every API interface shares. It has one Gson with a MySQL date
 * deserializer, one OkHttp client with one-minute timeouts and AuthInterceptor, and one Retrofit
 * bound to a base URL chosen when the object initializes. ObjectAPI covers multipart uploads and
 * the version check, and NewsAPI lists, creates and shows news. Their companion objects exist so
 * APIStore_Ex can add share() factories.
 */
package com.seltetia.community.service.api

import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.seltetia.community.bundles.quanzi.model.Image
import com.seltetia.community.isDev
import com.seltetia.community.localServer
import com.seltetia.community.model.AppVersion
import com.seltetia.community.model.News
import com.seltetia.community.service.api.interceptor.AuthInterceptor
import com.seltetia.community.service.api.param.CreatableNewsParam
import com.seltetia.community.service.api.response.ResponsePage
import com.seltetia.community.service.api.response.ResponseUrl
import io.reactivex.Observable
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Deferred
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

object APIStore {

    /**
     * Read only once in practice, because retrofit captures it when APIStore initializes. A local
     * server address, when set, wins over both hosts.
     */
    val BASE_URL: String
        get() = localServer ?: if (isDev) "https://api.test.app.example" else "https://api.app.example"

    // 自定义GSON，用来实现时间的一致性处理

    private val gson by lazy {
        val builder = GsonBuilder()
        // Only deserialization is replaced: MySQLDateTypeAdapter parses Date fields, while Gson's
        // default still serializes them.
        builder.registerTypeAdapter(
                Date::class.java,
                MySQLDateTypeAdapter()
        )
        builder.create()
    }

    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(1, TimeUnit.MINUTES)
        .readTimeout(1, TimeUnit.MINUTES)
        .writeTimeout(1, TimeUnit.MINUTES)
            .addInterceptor(AuthInterceptor())
            .build()

    /**
     * Retrofit tries the call adapters in order. RxJava handles Observable returns, and
     * createAsync enqueues those calls on OkHttp's threads. The coroutine factory handles Deferred
     * returns.
     */
    val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .client(httpClient)
            .build()

    interface ObjectAPI {

        @Multipart
        @POST("/upload/avatar")
        fun uploadAvatar(@Part file: MultipartBody.Part): Observable<ResponseUrl>

        @Multipart
        @POST("/upload/image")
        fun uploadImage( @Part file: MultipartBody.Part): Observable<Image>

        @Multipart
        @POST("/upload/cover")
        fun uploadCover(@Part file: MultipartBody.Part): Observable<ResponseUrl>

        // Kotlin fills in the defaults at the call site, so the bundle id and platform are still
        // sent as query parameters. Wrapping the result in Response lets a non-2xx reply complete
        // the Deferred instead of throwing.
        companion object
        @GET("/app/version")
        fun appVersion(
            @Query("version") version: String,
            @Query("bundle_id") bundleId: String = "com.seltetia.community",
            @Query("platform") platform: String = "Android"
            ): Deferred<Response<AppVersion>>
    }

    interface NewsAPI {

        /**
         * Awaiting this Deferred throws on a non-2xx status. By default it asks for the first page
         * of 20.
         */
        @GET("/news")
        fun news(
                @Query("page") page: Long = 1,
                @Query("count") count: Int = 20,
                @Query("paginate") paginate: Boolean = true
        ): Deferred<ResponsePage<News>>

        @POST("/news")
        fun createNews(
                @Body creatableNewsParam: CreatableNewsParam
        ): Observable<retrofit2.Response<Void>>

        @GET("/news/{hash_id}")
        fun showNews(
            @Path("hash_id") hashId: String
        ): Observable<News>

        companion object
    }



}
