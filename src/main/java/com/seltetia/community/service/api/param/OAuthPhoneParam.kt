/*
 * Phone and code login, sent with grant_type fixed to phone and scopes empty.
 */
package com.seltetia.community.service.api.param

import com.google.gson.annotations.SerializedName

data class OAuthPhoneParam(
        @SerializedName("phone") val phone: String,
        @SerializedName("code") val code: String
): BaseOAuthParam() {
        @SerializedName("grant_type") val grantType: String = "phone"
        @SerializedName("scopes") val scopes: String = ""
}
