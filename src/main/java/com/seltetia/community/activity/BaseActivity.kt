package com.seltetia.community.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper
import com.seltetia.community.R
import com.seltetia.community.extension.DisposeBag
import com.seltetia.community.utils.Navigation
import org.greenrobot.eventbus.EventBus

abstract class BaseActivity : AppCompatActivity(), BGASwipeBackHelper.Delegate {
    open val showBackButton = true

    open val canSwipeBack = true  // can swipe from left edge to right
    open val canRestore = false  // can recover from memory when app killed

    private val swipeBackHelper by lazy { BGASwipeBackHelper(this, this) }
    open val disposeBag = DisposeBag()

    open val shouldListenEvent = false

    abstract var layoutActivity: Int
    abstract val binding: ViewBinding

    // life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // The lazy swipe-back helper is created and configured here, before super.onCreate runs.
        initSwipeBack()

        super.onCreate(savedInstanceState)

        // The binding is set as content before the restore check, so even a screen sent back to
        // the splash screen has inflated its layout.
        setContentView(binding.root)

        // Restored after the process was killed, and this screen may not restore: restart from the
        // splash screen. Returning here skips registering in Navigation.activities and EventBus.
        if (shouldBackRoot(savedInstanceState)) {
            return backRoot()
        }

        Navigation.activities.add(this)

        supportActionBar?.setDisplayHomeAsUpEnabled(showBackButton)

        if (shouldListenEvent) {
            // EventBus throws if the same subscriber is registered twice.
            if (false == EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }

        loadSubviews()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()

        Navigation.activities.remove(this)

        if (shouldListenEvent) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        }

        // Cancels every request tied to the bag with disposedBy, so no callback reaches a
        // destroyed screen.
        disposeBag.dispose()
    }

    // gesture: whether to handle it when left-to-right sliding
    override fun isSupportSwipeBack(): Boolean {
        return canSwipeBack
    }

    // gesture: user sliding from left edge to right
    override fun onSwipeBackLayoutExecuted() {
        // go back to last activity
        swipeBackHelper.swipeBackward()
    }

    // gesture: user sliding from right to left
    // do nothing here
    override fun onSwipeBackLayoutCancel() { }

    // do nothing here
    // `slideOffset`: from 0.0 to 1.0
    override fun onSwipeBackLayoutSlide(slideOffset: Float) { }

    // the toolbar back button closes this activity
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // 正在滑动返回Back animation, do nothing
        if (swipeBackHelper.isSliding) {
            return
        }

        // go back to last activity
        swipeBackHelper.backward()
    }


    open fun loadSubviews() { }

    private fun initSwipeBack() {
        swipeBackHelper.setSwipeBackEnable(true)
        // Swipes are tracked from anywhere on the screen, not only the left edge.
        swipeBackHelper.setIsOnlyTrackingLeftEdge(false)
        swipeBackHelper.setIsWeChatStyle(true)
        swipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow)
        swipeBackHelper.setIsNeedShowShadow(true)
        swipeBackHelper.setIsShadowAlphaGradient(true)
        swipeBackHelper.setSwipeBackThreshold(0.3f)
    }

    /**
     * True only for a re-creation from saved state in a screen that keeps canRestore false.
     */
    fun shouldBackRoot(savedInstanceState: Bundle?): Boolean { // 页面被回收后重新创建
        return (savedInstanceState != null  // 可以恢复
                &&
                !canRestore)  // 禁止恢复
    }

    fun backRoot() {
        val intent = Intent(this, SplashActivity::class.java)
        // CLEAR_TASK with NEW_TASK finishes the whole back stack, leaving the splash screen as the
        // only root. Navigation.activities is cleared to match.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        Navigation.activities.clear()
        startActivity(intent)
    }
}
