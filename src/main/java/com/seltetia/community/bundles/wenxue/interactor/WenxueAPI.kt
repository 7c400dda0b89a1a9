/*
 * Declares the Retrofit endpoints for the literature section: home index, banners, categories, and
 * sentence, article and collection lists, details, submissions, likes and comments. The return
 * type differs per method: some return a coroutine Deferred and others an RxJava Observable, so a
 * caller must await or subscribe to match. Instances come from shared(), which asks the common
 * Retrofit instance in APIStore to build the proxy. Every path starts with "/", so Retrofit
 * resolves it against the host root of the base URL rather than appending to the base path.
 */
package com.seltetia.community.bundles.wenxue.interactor

import com.seltetia.community.bundles.wenxue.data.BannerModel
import com.seltetia.community.bundles.wenxue.data.IndexModel
import com.seltetia.community.model.Article
import com.seltetia.community.model.ArticleComment
import com.seltetia.community.model.Category
import com.seltetia.community.model.Collection
import com.seltetia.community.model.Sentence
import com.seltetia.community.model.SentenceComment
import com.seltetia.community.model.SentenceLike
import com.seltetia.community.service.api.APIStore
import com.seltetia.community.service.api.param.CreatableArticleParam
import com.seltetia.community.service.api.param.CreatableCollectionParam
import com.seltetia.community.service.api.param.CreatableCommentParam
import com.seltetia.community.service.api.param.CreatableSentenceParam
import com.seltetia.community.service.api.response.ResponseList
import com.seltetia.community.service.api.response.ResponsePage
import io.reactivex.Observable
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface WenxueAPI {
    /**
     * Kept empty so that shared() can be declared as an extension and called as
     * WenxueAPI.shared().
     */
    companion object {}

    // 文学栏目首页
    @GET("/wenxue/index")
    fun index(): Deferred<IndexModel>

    // 名句列表
    @GET("/sentences")
    fun sentences(@Query("page") page: Int = 1, @Query("count") count: Int = 20, @Query("paginate") paginate: Boolean = true): Deferred<ResponsePage<Sentence>>

    // 精选文章列表
    @GET("/articles")
    fun niceArticles(@Query("count") count: Int = 10, @Query("nice") nice: Boolean = true, @Query("cover") cover: Boolean = true, @Query("order") order: String = "random"): Deferred<ResponseList<Article>>

    // 轮播列表
    @GET("/banners")
    fun banners(@Query("position") position: String = "all"): Deferred<ResponseList<BannerModel>>

    // 文章列表
    @GET("/articles")
    fun articles(@Query("page") page: Int = 1, @Query("count") count: Int = 20, @Query("paginate") paginate: Boolean = true): Deferred<ResponsePage<Article>>

    // 专题列表
    @GET("/collections")
    fun collections(@Query("page") page: Int = 1, @Query("count") count: Int = 20, @Query("paginate") paginate: Boolean = true): Deferred<ResponsePage<Collection>>

    // 分类列表
    @GET("/categories")
    fun categories(): Deferred<ResponseList<Category>>

    // 名句详情
    @GET("/sentences/{hash_id}")
    fun showSentence(@Path("hash_id") hashId: String): Observable<Sentence>

    // 投稿名句
    @POST("/sentences")
    fun createSentence(@Body() creatableSentence: CreatableSentenceParam): Observable<Sentence>

    // 给名句点赞
    @POST("/sentences/{hash_id}/likes")
    fun likeSentence(@Path("hash_id") hashId: String): Observable<Response<Void>>

    // 名句评论列表
    @GET("/sentences/{hash_id}/comments")
    fun sentenceComments(@Path("hash_id") hashId: String): Observable<ResponseList<SentenceComment>>

    // 名句点赞列表
    @GET("/sentences/{hash_id}/likes")
    fun sentenceLikes(@Path("hash_id") hashId: String): Observable<ResponseList<SentenceLike>>

    // 给名句发表一个评论
    @POST("/sentences/{hash_id}/comments")
    fun commentSentence(@Path("hash_id") hashId: String, @Body() creatableComment: CreatableCommentParam): Observable<SentenceComment>

    // 文章详情
    @GET("/articles/{hash_id}")
    fun showArticle(@Path("hash_id") hashId: String): Observable<Article>

    // 投稿文章
    @POST("/articles")
    fun createArticle(@Body() creatableArticle: CreatableArticleParam): Observable<Article>

    // 给一篇文章点赞
    @POST("/articles/{hash_id}/like")
    fun likeArticle(@Path("hash_id") hashId: String): Observable<Response<Void>>

    // 文章评论列表
    @GET("/articles/{hash_id}/comments")
    fun articleComments(@Path("hash_id") hashId: String, @Query("page") page: Int = 1, @Query("count") count: Int = 20, @Query("paginate") paginate: Boolean = true): Deferred<ResponsePage<ArticleComment>>

    // 给文章发表一个评论
    @POST("/articles/{hash_id}/comments")
    fun commentArticle(@Path("hash_id") hashId: String, @Body() creatableComment: CreatableCommentParam): Deferred<ArticleComment?>

    // 专题详情
    @GET("/collections/{hash_id}")
    fun showCollection(@Path("hash_id") hashId: String): Observable<Collection>

    // 创建专题
    @POST("/collections")
    fun createCollection(@Body() creatableCollection: CreatableCollectionParam): Observable<Collection>

    // 专题内的文章
    @GET("/collections/{hash_id}/articles")
    fun collectionArticles(@Path("hash_id") hashId: String, @Query("count") count: Int = 100): Observable<ResponseList<Article>>

    // 向专题中添加一篇文章
    @POST("/collections/{hash_id}/articles/{aid}")
    fun collectArticle(@Path("hash_id") collectionHashId: String, @Path("aid") articleId: String): Observable<Response<Void>>
}

/**
 * Each call builds a new proxy from the shared Retrofit instance rather than caching one.
 */
fun WenxueAPI.Companion.shared(): WenxueAPI {
    return APIStore.retrofit.create(WenxueAPI::class.java)
}
