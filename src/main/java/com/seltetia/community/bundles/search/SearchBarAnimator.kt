/*
 * Fades a search bar out when a RecyclerView scrolls down and back in when it scrolls up, once
 * recyclerListener is added to that list. isSearchBarHidden makes repeat calls in the current
 * state do nothing, and isSearchBarAnimating drops any show or hide request until the running
 * fade's onAnimationEnd arrives. onShow and onHide fire as soon as a fade starts, not when it
 * ends.
 */
package com.seltetia.community.bundles.search

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.recyclerview.widget.RecyclerView

import com.seltetia.community.R

class SearchBarAnimator(val context: Context, private val searchBar: View)
    : Animation.AnimationListener {

    // 搜索框 fadeIn/fadeOut 动画

    var onShow: (() -> Unit)? = null // 显示事件回调

    var onHide: (() -> Unit)? = null // 隐藏事件回调

    // 动画执行中禁止响应事件
    private var isSearchBarAnimating = false

    // 是否处于隐藏状态
    private var isSearchBarHidden = false

    // 列表滚动事件监听器
    val recyclerListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // 如果列表是向下滚动而且滑动距离超过容差, 就隐藏搜索条; 否则如果向上滚动超过容差, 就显示搜索条
            // Android列表(RecyclerView)上下滚动的时候, 滚动距离(dy)会出现正负(下/上)抖动, 所以需要加入容差

            if (dy > 8) {
                hideSearchBar()
            } else if (dy < -8) {
                showSearchBar()
            }

        }

    }

    // 显示搜索条
    fun showSearchBar() {
        // Example: dy 20 then dy -20 during one fade-out, so the second call returns here because
        // isSearchBarAnimating is still true, and the bar stays hidden until a later upward
        // scroll.
        if (isSearchBarAnimating || !isSearchBarHidden)
            return
        isSearchBarAnimating = true
        val animation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        animation.setAnimationListener(this)
        searchBar.startAnimation(animation)
        isSearchBarHidden = false
        onShow?.invoke()
    }

    // 隐藏搜索条
    fun hideSearchBar() {
        if (isSearchBarAnimating || isSearchBarHidden)
            return
        isSearchBarAnimating = true
        val animation = AnimationUtils.loadAnimation(context, R.anim.fade_out)
        animation.setAnimationListener(this)
        searchBar.startAnimation(animation)
        isSearchBarHidden = true
        onHide?.invoke()
    }

    override fun onAnimationEnd(animation: Animation?) {
        isSearchBarAnimating = false
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationStart(animation: Animation?) {

    }

}
