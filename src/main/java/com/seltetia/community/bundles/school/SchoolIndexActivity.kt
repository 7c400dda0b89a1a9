/*
 * Shows the school list page in a web view under the route /school/index, and turns the page's
 * gotoSchool bridge calls into navigation to /school/show. loadSubviews loads the page first, then
 * registers the handler.
 */
package com.seltetia.community.bundles.school

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.alibaba.android.arouter.facade.annotation.Route
import com.seltetia.community.R
import com.seltetia.community.activity.RoutedActivity
import com.seltetia.community.databinding.ActivitySimpleWebBinding
import com.seltetia.community.service.AppConst
import com.seltetia.community.utils.Navigation

// 院系列表 /school/index

@Route(path = "/school/index")
class SchoolIndexActivity  : RoutedActivity() {

    override var layoutActivity: Int = R.layout.activity_simple_web

    override val binding by viewBinding<ActivitySimpleWebBinding>(CreateMethod.INFLATE)

    override fun loadSubviews() {
        super.loadSubviews()

        binding.webView.loadUrl(AppConst.URL.schoolIndex)

        // The extra key "id" matches the @Autowired name in SchoolShowActivity, which receives the
        // page's hashId value.
        binding.webView.bridge.registerHandler("gotoSchool") { data, _ ->
            Navigation.to("/school/show","id",data.get("hashId"))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webView.destroy()
    }

}
