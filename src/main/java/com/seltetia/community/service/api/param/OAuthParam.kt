/*
 * Gson request body for an email and password login; a fixed password grant type and empty scopes
 * are added alongside.
 */
package com.seltetia.community.service.api.param

import com.google.gson.annotations.SerializedName

data class OAuthParam
(@SerializedName("email")
 val email: String, @SerializedName("password")
 val password: String) : BaseOAuthParam() {

    @SerializedName("grant_type")
    val grantType: String = "password"

    @SerializedName("scopes")
    val scopes: String = ""

}
