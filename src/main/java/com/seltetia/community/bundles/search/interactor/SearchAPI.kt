/*
 * Declares the Retrofit endpoints of the search service. Six typed searches all call GET /search
 * and differ only in the target query value and in the element type parsed into a ResponsePage. A
 * seventh endpoint returns a list of keywords from /search/keywords. Callers get an implementation
 * through SearchAPI.shared() and await the returned Deferred inside a coroutine.
 */
package com.seltetia.community.bundles.search.interactor

import com.seltetia.community.bundles.quanzi.model.Tweet
import com.seltetia.community.model.Article
import com.seltetia.community.model.Collection
import com.seltetia.community.model.News
import com.seltetia.community.model.Sentence
import com.seltetia.community.model.User
import com.seltetia.community.service.api.APIStore
import com.seltetia.community.service.api.response.ResponseList
import com.seltetia.community.service.api.response.ResponsePage
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchAPI {
    /**
     * Empty companion that lets the shared() extension below be called as SearchAPI.shared().
     */
    companion object

    /**
     * Page defaults to 1, and later pages are requested by passing it explicitly; for example,
     * searchUser("cat", page = 2) sends keyword=cat, target=user and page=2.
     */
    @GET("/search")
    fun searchUser(@Query("keyword") keyword: String,
                   @Query("target") target: String = "user",
                   @Query("page") page: Int = 1
    ): Deferred<ResponsePage<User>>

    @GET("/search")
    fun searchArticle(@Query("keyword") keyword: String,
                      @Query("target") target: String = "article",
                      @Query("page") page: Int = 1): Deferred<ResponsePage<Article>>

    @GET("/search")
    fun searchTweet(@Query("keyword") keyword: String,
                    @Query("target") target: String = "sentence",
                    @Query("page") page: Int = 1): Deferred<ResponsePage<Tweet>>

    @GET("/search")
    fun searchCollection(@Query("keyword") keyword: String,
                         @Query("target") target: String = "collection",
                         @Query("page") page: Int = 1): Deferred<ResponsePage<Collection>>

    @GET("/search")
    fun searchNews(@Query("keyword") keyword: String,
                   @Query("target") target: String = "news",
                   @Query("page") page: Int = 1): Deferred<ResponsePage<News>>

    @GET("/search")
    fun searchSentence(@Query("keyword") keyword: String,
                       @Query("target") target: String = "sentence",
                       @Query("page") page: Int = 1): Deferred<ResponsePage<Sentence>>

    /**
     * Type defaults to hot, and the response is a plain list of keyword strings rather than a
     * page.
     */
    @GET("/search/keywords")
    fun suggestion(@Query("type") type: String ="hot"):Deferred<ResponseList<String>>
}

/**
 * Calls create on the shared Retrofit instance on every call, so each call returns a new proxy
 * backed by that one instance.
 */
fun SearchAPI.Companion.shared(): SearchAPI =
        APIStore.retrofit.create(SearchAPI::class.java)
