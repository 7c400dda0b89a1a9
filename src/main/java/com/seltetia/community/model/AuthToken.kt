/*
 * Holds the access token, optional refresh token and token type that Gson reads from token JSON.
 */
package com.seltetia.community.model

import com.google.gson.annotations.SerializedName

data class AuthToken (
    @SerializedName("access_token")
    var accessToken: String,

    @SerializedName("refresh_token")
    var refreshToken: String?,

    @SerializedName("token_type")
    var tokenType: String
)
