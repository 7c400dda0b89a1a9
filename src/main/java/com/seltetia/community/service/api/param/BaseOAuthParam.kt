package com.seltetia.community.service.api.param

/**
 * Base of the bodies posted to /oauth/token; each subclass names its grant_type.
 */
open class BaseOAuthParam
