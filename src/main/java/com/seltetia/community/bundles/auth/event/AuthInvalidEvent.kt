/*
 * Empty marker event. MainActivity answers it with a re-login error toast.
 */
package com.seltetia.community.bundles.auth.event

class AuthInvalidEvent
