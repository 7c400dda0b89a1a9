/*
 * Shows a web page for url inside an AgentWeb view with the default progress indicator. The url
 * comes from the intent extra through the injector or from saved state.
 */
package com.seltetia.community.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.just.agentweb.AgentWeb
import com.seltetia.community.R
import com.seltetia.community.databinding.ActivityEmptyWebBinding

class WebViewActivity : RoutedActivity() {
    override var layoutActivity = R.layout.activity_empty_web

    override val binding by viewBinding<ActivityEmptyWebBinding>(CreateMethod.INFLATE)

    override var canRestore = true

    /**
     * A plain public field with no getter or setter. The injector and the state saver assign it
     * directly.
     */
    @JvmField
    var url: String = ""

    override fun onPostCreate(savedInstanceState: Bundle?) {
        // Running in onPostCreate means onCreate has already set the content view, so its root
        // child exists when AgentWeb attaches to it.
        super.onPostCreate(savedInstanceState)

        // The first child of android.R.id.content must be a LinearLayout or the cast throws. The
        // -1, -1 values are MATCH_PARENT for width and height.
        AgentWeb.with(this)//传入Activity
            .setAgentWebParent(
                findViewById<View>(android.R.id.content).run {
                    (this as? ViewGroup)?.getChildAt(0) as LinearLayout   // trick to get the root view
                },
                LinearLayout.LayoutParams(-1, -1)
            )
            .useDefaultIndicator()                 //使用默认进度条
            .createAgentWeb()                     //创建AgentWeb
            .ready()
            .go(url)
    }
}
