/*
 * Plays fade-in and fade-out animations on an optional container view. Both methods do nothing
 * while container is null, and scrollTop is an empty hook for subclasses to override.
 */
package com.seltetia.community.fragment

import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.seltetia.community.R

abstract class AnimateFragment: BaseFragment() {
    open var container: ViewGroup? = null

    fun willBeDisplayed() {
        container?.let { container ->
            val anim: Animation = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
            container.startAnimation(anim)
        }
    }

    fun willBeHidden() {
        container?.let { container ->
            val anim: Animation = AnimationUtils.loadAnimation(activity, R.anim.fade_out)
            container.startAnimation(anim)
        }
    }

    open fun scrollTop() {

    }
}
