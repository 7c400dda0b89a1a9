/*
 * Holds the host names for the user, wenxue and forum services as compile-time constants.
 */
package com.seltetia.community.utils

object Domain {

  const val user = "user.app.example"

  const val wenxue = "wenxue.app.example"

  const val forum = "forum.app.example"
}
