/*
 * Declares the Retrofit endpoints for the signed-in user's profile and event-read marker, for
 * looking up and creating users, for paged lists of a user's content and follow relations, and for
 * following or unfollowing. Each method returns a Deferred that a coroutine awaits. The shared()
 * extension builds an implementation from APIStore's Retrofit instance on every call. All five
 * list endpoints use one paging scheme: page, count and paginate query parameters defaulting to 1,
 * 20 and true, answered with a ResponsePage.
 */
package com.seltetia.community.bundles.user.interactor

import com.seltetia.community.model.Article
import com.seltetia.community.model.Collection
import com.seltetia.community.model.FollowRelation
import com.seltetia.community.model.Sentence
import com.seltetia.community.model.User
import com.seltetia.community.service.api.APIStore
import com.seltetia.community.service.api.response.ResponsePage
import com.seltetia.community.service.api.response.TimestampResponse
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UserAPI {
    @GET("/user")
    fun getUserInfo(): Deferred<User>

    @PATCH("/user")
    fun update(@Body editableUser: EditableUser): Deferred<User>

    /**
     * The GET and POST below share one path: the GET returns a timestamp, while the POST marks
     * events as read and returns only a bodiless Response whose status the caller can check.
     */
    @GET("/user/events/received/read")
    fun checkUserEvents(): Deferred<TimestampResponse>

    @POST("/user/events/received/read")
    fun readUserEvents(): Deferred<Response<Void>>

    @GET("/users/{hash_id}")
    fun showUser(@Path("hash_id") hashId: String): Deferred<User>

    /**
     * Sends name, email and password as form-encoded fields rather than a JSON body.
     */
    @FormUrlEncoded
    @POST("/users")
    fun createUser(@Field("name") name: String,
                   @Field("email") email: String,
                   @Field("password") password: String): Deferred<User>

    /**
     * Kotlin defaults fill only the arguments a caller leaves out, so a call passing just page,
     * such as the articles fragment's, still sends count=20 and paginate=true.
     */
    @GET("/users/{hash_id}/sentences")
    fun userSentences(@Path("hash_id") hashId: String,
                      @Query("page") page: Int = 1,
                      @Query("count") count: Int = 20,
                      @Query("paginate") paginate: Boolean = true): Deferred<ResponsePage<Sentence>>

    @GET("/users/{hash_id}/articles")
    fun userArticles(@Path("hash_id") hashId: String,
                     @Query("page") page: Int = 1,
                     @Query("count") count: Int = 20,
                     @Query("paginate") paginate: Boolean = true): Deferred<ResponsePage<Article>>

    @GET("/users/{hash_id}/collections")
    fun userCollections(@Path("hash_id") hashId: String,
                        @Query("page") page: Int = 1,
                        @Query("count") count: Int = 20,
                        @Query("paginate") paginate: Boolean = true): Deferred<ResponsePage<Collection>>

    @GET("/users/{hash_id}/followers")
    fun userFollowers(@Path("hash_id") hashId: String,
                      @Query("page") page: Int = 1,
                      @Query("count") count: Int = 20,
                      @Query("paginate") paginate: Boolean = true): Deferred<ResponsePage<FollowRelation>>

    @GET("/users/{hash_id}/following")
    fun userFollowing(@Path("hash_id") hashId: String,
                      @Query("page") page: Int = 1,
                      @Query("count") count: Int = 20,
                      @Query("paginate") paginate: Boolean = true): Deferred<ResponsePage<FollowRelation>>

    /**
     * Follow and unfollow hit the same path and differ only by HTTP verb.
     */
    @POST("/users/{hash_id}/follow")
    fun followUser(@Path("hash_id") hashId: String): Deferred<Response<Void>>

    @DELETE("/users/{hash_id}/follow")
    fun unfollowUser(@Path("hash_id") hashId: String): Deferred<Response<Void>>

    /**
     * Left empty so that shared() can be declared as an extension and called as UserAPI.shared().
     */
    companion object {

    }
}

/**
 * Builds a new proxy on each call instead of caching one.
 */
fun UserAPI.Companion.shared(): UserAPI {
    return APIStore.retrofit.create(UserAPI::class.java)
}
