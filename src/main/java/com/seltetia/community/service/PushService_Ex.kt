/*
 * Gives access to the app's shared PushService and turns a notification's content into in-app
 * navigation. A url is dispatched directly; otherwise a numeric id, a known type and a hashId
 * together choose a screen, and any missing piece drops the notification without a sign.
 */
package com.seltetia.community.service

import com.seltetia.community.RGAppContext
import com.seltetia.community.utils.Navigation

/**
 * The application's one PushService, so registration and binding share their state. Throws if
 * RGAppContext.application is still null.
 */
fun PushService.Companion.default () = RGAppContext.application!!.pushService

fun NotificationContent.dispatch() {

    if (this.url != null) {
        Navigation.dispatch(this.url)
        return
    }

    if (this.id != null) {

        // Only numeric ids are dispatched
        val id = this.id.toLongOrNull() ?: return

        this.type ?: return

        // The id's value only gates dispatch. For example, id "42", type "tweet" and hashId "abc"
        // call Navigation.to("/quanzi/tweet", "hashId", "abc"), while id "x1", an unknown type or
        // a null hashId does nothing.
        when (this.type) {

            "article" -> this.hashId?.let {
                Navigation.to("/wenxue/article", "hashId", it )
            }

            "collection" -> this.hashId?.let {
                Navigation.to("/wenxue/collection", "hashId", it )
            }

            "tweet" -> this.hashId?.let {
                Navigation.to("/quanzi/tweet", "hashId", it )
            }

            "user" -> this.hashId?.let {
                Navigation.to("/user/show", "hashId", it )
            }

            "sentence" -> this.hashId?.let {
                Navigation.to("/wenxue/sentence", "hashId", it )
            }

            "news" -> this.hashId?.let {
                Navigation.to("/news/show", "hashId", it )
            }

        }

    }


}
