/*
 * Declares the Retrofit endpoints for the followed and public feeds, tweet detail, likes, replies
 * and tweet creation, and obtains an implementation through shared(). The paged reads take a page
 * number and a count and yield a ResponsePage of Tweet. Most calls return a Deferred to await
 * inside a coroutine, while createTweet returns an RxJava Observable.
 */
package com.seltetia.community.bundles.quanzi.interactor

import com.seltetia.community.bundles.quanzi.model.Tweet
import com.seltetia.community.service.api.APIStore
import com.seltetia.community.service.api.param.CreatableReplyParam
import com.seltetia.community.service.api.param.CreatableTweetParam
import com.seltetia.community.service.api.response.ResponsePage

import io.reactivex.Observable

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface QuanziAPI {

    /**
     * 已关注的动态
     * @param page: 第几页
     * @param count: 每页的数量
     * @return tweet列表
     */
    @GET("/tweets/followed")
    fun followedFeeds(@Query("page") page: Long = 1,
                      @Query("count") count: Int = 20): Deferred<ResponsePage<Tweet>>

    /**
     * 广场的动态
     * @param page: 第几页
     * @param count: 每页的数量
     * @return tweet列表
     */
    @GET("/tweets")
    fun feeds(@Query("page") page: Long = 1,
              @Query("count") count: Int = 20): Deferred<ResponsePage<Tweet>>

    /**
     * tweet的详情
     * @param hashId: tweet的hashid
     * @return tweet的详情
     */
    @GET("/tweets/{hash_id}")
    fun showTweet(@Path("hash_id") hashId: String): Deferred<Tweet>

    /**
     * 为某个tweet点赞
     */
    @POST("/tweets/{hash_id}/likes")
    fun likeTweet(@Path("hash_id") hashId: String): Deferred<Response<Void>>

    /**
     * 新建动态
     */
    @POST("/tweets")
    fun createTweet(@Body creatableTweetParam: CreatableTweetParam): Observable<Tweet>

    /**
     * 对一个动态新建回复评论
     */
    @POST("/tweets/{hash_id}/replies")
    fun replyTweet(@Path("hash_id") hashId: String,
                   @Body creatableReply: CreatableReplyParam): Deferred<Response<Void>>

    /**
     * This empty companion exists so that shared() can be declared as an extension on it.
     */
    companion object
}

/**
 * Retrofit's create is called on every invocation, so each call builds a fresh proxy from the
 * shared APIStore.retrofit instance.
 */
fun QuanziAPI.Companion.shared(): QuanziAPI {
    return APIStore.retrofit.create(QuanziAPI::class.java)
}
