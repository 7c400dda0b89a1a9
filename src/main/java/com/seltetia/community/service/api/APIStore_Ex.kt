/*
 * Each call builds a new Retrofit proxy over APIStore's one shared client.
 */
package com.seltetia.community.service.api

fun APIStore.NewsAPI.Companion.share() = APIStore.retrofit.create(APIStore.NewsAPI::class.java)
fun APIStore.ObjectAPI.Companion.share() = APIStore.retrofit.create(APIStore.ObjectAPI::class.java )
