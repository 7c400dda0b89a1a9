/*
 * Gson-mapped response that carries the single string from the JSON "file" field.
 */
package com.seltetia.community.service.api.response

import com.google.gson.annotations.SerializedName

data class ResponseFile(@SerializedName("file")
                        val file: String)
    : ResponseObject()
