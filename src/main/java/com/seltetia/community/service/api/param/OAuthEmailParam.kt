/*
 * Email and password login, sent with grant_type fixed to password and scopes empty.
 */
package com.seltetia.community.service.api.param

import com.google.gson.annotations.SerializedName

data class OAuthEmailParam(
        @SerializedName("email") val email: String,
        @SerializedName("password") val password: String
): BaseOAuthParam() {
        /**
         * As body properties, these are still written by Gson, but equals, hashCode and copy
         * ignore them.
         */
        @SerializedName("grant_type") val grantType: String = "password"
        @SerializedName("scopes") val scopes: String = ""
}
