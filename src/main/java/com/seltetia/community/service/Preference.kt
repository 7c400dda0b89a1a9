/*
 * Persists app settings through Kotpref: last token refresh time in epoch seconds (0 until set),
 * login method and credentials, social login tokens, a uuid and privacy consent (false until set).
 */
package com.seltetia.community.service

import com.chibatching.kotpref.KotprefModel

object Preference : KotprefModel() {
    var authTime by longPref()
    var authType by nullableStringPref()
    var email by nullableStringPref()
    var phone by nullableStringPref()

    var socialOpenId by nullableStringPref()
    var socialAccessToken by nullableStringPref()
    var password by nullableStringPref()
    var uuid by nullableStringPref()

    var acceptPrivacy by booleanPref()

}
