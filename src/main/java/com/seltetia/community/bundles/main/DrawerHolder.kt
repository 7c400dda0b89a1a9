/*
 * Lets toolbar code ask its host activity to open the navigation drawer.
 */
package com.seltetia.community.bundles.main

interface DrawerHolder {
    fun openDrawer()
}
