package com.seltetia.community.activity

import android.view.View
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seltetia.community.R
import com.seltetia.community.databinding.ActivityAboutBinding
import com.seltetia.community.extension.openWeb
import com.seltetia.community.extension.sendEmail
import com.seltetia.community.isDebug
import com.seltetia.community.isDev
import java.util.Calendar

class AboutActivity: BaseActivity() {
    override val binding: ActivityAboutBinding by viewBinding(CreateMethod.INFLATE)

    override var layoutActivity = R.layout.activity_about

    override var canRestore = true

    override fun loadSubviews() {
        super.loadSubviews()

        // With isDebug and isDev both false, the label shows the version without the number in
        // parentheses.
        binding.textVersion.text =
            if (!isDebug && !isDev)
                "v2.8.0"
            else
                "v2.8.0(233)"
        
        // Read each time loadSubviews runs, so the end year follows the device clock.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        binding.textCopyright.text = "Copyright © 2015 - $year app.example All rights reserved."
    }

    // Actions

    fun onWebsiteClicked(view: View) {
        openWeb("https://www.app.example")
    }

    fun onWeiboClicked(view: View) {
        openWeb("https://weibo.com/example")
    }

    fun onMailClicked(view: View) {
        sendEmail("contact@app.example")
    }
}
