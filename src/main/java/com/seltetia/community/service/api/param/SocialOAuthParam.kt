/*
 * Carries the social provider, open id and access token for a grant_type social request; scopes is
 * sent empty.
 */
package com.seltetia.community.service.api.param

import com.google.gson.annotations.SerializedName

data class SocialOAuthParam(
        @SerializedName("social_provider") val socialProvider: String,
        @SerializedName("social_open_id") val socialOpenID: String,
        @SerializedName("social_access_token") val socialAccessToken: String
): BaseOAuthParam() {
        @SerializedName("grant_type") val grantType: String = "social"
        @SerializedName("scopes") val scopes: String = ""
}
