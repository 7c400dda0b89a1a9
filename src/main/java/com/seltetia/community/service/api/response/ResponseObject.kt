/*
 * Empty open base that the single-object response classes extend.
 */
package com.seltetia.community.service.api.response

open class ResponseObject
