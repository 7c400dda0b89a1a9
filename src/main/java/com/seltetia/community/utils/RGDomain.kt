/*
 * Lists the production, test and local host names counted as the site's own.
 */
package com.seltetia.community.utils

object RGDomain {

    val validDomains = listOf(production, test, local)

    const val production = "community.example"
    const val test = "test.community.example"
    const val local = "local.community.example"
}
