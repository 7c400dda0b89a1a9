package com.seltetia.community.service.api.param

import com.google.gson.annotations.SerializedName

/**
 * Asks /oauth/token for a client token, with no user.
 */
class ClientAuthParam : BaseOAuthParam() {
        @SerializedName("grant_type") val grantType: String = "client_credentials"
        @SerializedName("scopes") val scopes: String = ""
}
