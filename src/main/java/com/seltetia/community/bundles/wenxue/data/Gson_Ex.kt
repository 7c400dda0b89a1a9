/*
 * Reified Gson helpers; the list variant builds a TypeToken so that list element types are kept
 * when parsing JSON arrays.
 */
package com.seltetia.community.bundles.wenxue.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

// Gson 相关
inline fun <reified M> Gson.fromJson(json: String) = fromJson<M>(json, M::class.java)
inline fun <reified L : List<*>> Gson.fromJsonAsList(json: String) = fromJson<L>(json, object: TypeToken<L>() {}.type)
