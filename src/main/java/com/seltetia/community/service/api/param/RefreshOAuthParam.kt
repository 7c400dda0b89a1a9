/*
 * Carries a refresh token for a request whose grant_type is refresh_token and whose scopes are
 * empty.
 */
package com.seltetia.community.service.api.param

import com.google.gson.annotations.SerializedName

data class RefreshOAuthParam(
        @SerializedName("refresh_token") val refreshToken: String
): BaseOAuthParam() {
        @SerializedName("grant_type") val grantType: String = "refresh_token"
        @SerializedName("scopes") val scopes: String = ""
}
