/*
 * Persists the session's access token, refresh token and hashId as nullable Kotpref strings, read
 * and written through Auth.
 */
package com.seltetia.community.service

import com.chibatching.kotpref.KotprefModel

object Current : KotprefModel() {
    var token by nullableStringPref()
    var refreshToken by nullableStringPref()
    var hashId by nullableStringPref()
}
