/*
 * Sets the toolbar's menu icon. Tapping it opens the drawer only when the given activity
 * implements DrawerHolder, and otherwise does nothing.
 */
package com.seltetia.community.bundles.main

import android.app.Activity

import androidx.appcompat.widget.Toolbar

import com.seltetia.community.R

fun Toolbar.asNavigationIn(drawerHolder: Activity) {
    setNavigationIcon(R.drawable.ic_menu)
    setNavigationOnClickListener {
        if (drawerHolder is DrawerHolder) {
            drawerHolder.openDrawer()
        }
    }
}
