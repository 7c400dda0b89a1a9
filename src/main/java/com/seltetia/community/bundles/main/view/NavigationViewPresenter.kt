/*
 * Drives the app's side navigation drawer by turning drawer, header and menu events into route
 * calls through Navigation. Assigning navigationView registers this object as its item listener,
 * but the drawer-listener role must be attached elsewhere. Each time the drawer opens, updateView
 * refreshes the header from the shared Auth state. Header taps and most menu entries go through
 * checkAuth().passed, so their routes run only inside the block given to passed, with Auth.userId
 * as the hashId argument.
 */
package com.seltetia.community.bundles.main.view

import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout

import com.bumptech.glide.Glide
import com.google.android.material.navigation.NavigationView
import com.seltetia.community.R
import com.seltetia.community.service.Auth
import com.seltetia.community.service.checkAuth
import com.seltetia.community.utils.Navigation

class NavigationViewPresenter(
    val context: Context
) : View.OnClickListener, NavigationView.OnNavigationItemSelectedListener,
    DrawerLayout.DrawerListener {
    var navigationView: NavigationView? = null
        set(value) {
            field = value
            // Registering in the setter means each new view gets this listener; setting null only
            // clears the field and leaves the old view's listener in place.
            value?.setNavigationItemSelectedListener(this)
        }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

    /**
     * Refreshing on every open keeps the header in step with login changes made while the drawer
     * was closed.
     */
    override fun onDrawerOpened(drawerView: View) {
        updateView()
    }

    override fun onDrawerClosed(drawerView: View) {}

    override fun onDrawerStateChanged(newState: Int) {}

    fun updateView() {
        // With no view assigned, or no header at index 0, the method does nothing.
        val header = navigationView?.getHeaderView(0) ?: return
        val avatarImageView = header.findViewById<ImageView>(R.id.nav_avatar)
        val nameTextView = header.findViewById<TextView>(R.id.nav_name)

        // If the header layout lacks either id, the method returns before binding any click
        // listener.
        if (avatarImageView == null || nameTextView == null) {
            return
        }

        if (Auth.isLogin) {
            val user = Auth.user
            Glide.with(context).load(user?.avatar).into(avatarImageView)
            nameTextView.text = user?.name
        } else {
            // When logged out only the name text changes; the avatar keeps whatever image it
            // already shows.
            nameTextView.text = "点我登录"
        }
        // Listeners are set in both branches, so a tap reaches onClick whether or not the user is
        // logged in.
        avatarImageView.setOnClickListener(this)
        nameTextView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        checkAuth().passed {
            Navigation.to("/user/show", "hashId", Auth.userId)
        }
    }

    /**
     * Scan and settings open without the auth check; every other matched item routes through
     * checkAuth().passed.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_follower -> {
                checkAuth().passed {
                    Navigation.to("/user/follower", "hashId", Auth.userId)
                }
            }
            R.id.nav_following -> {
                checkAuth().passed {
                    Navigation.to("/user/following", "hashId", Auth.userId)
                }
            }
            R.id.nav_message -> {
                checkAuth().passed {
                    Navigation.to("/user/event")
                }
            }
            R.id.nav_profile -> {
                checkAuth().passed {
                    Navigation.to("/user/profile", "hashId", Auth.userId)
                }
            }
            R.id.nav_scan -> {
                Navigation.to("/scan/qr")
            }
            R.id.nav_user -> {
                checkAuth().passed {
                    Navigation.to("/user/show", "hashId", Auth.userId)
                }
            }
            R.id.nav_setting -> {
                Navigation.to("/static/setting")
            }
        }
        // True is returned for every item, including ids not matched above.
        return true
    }
}
