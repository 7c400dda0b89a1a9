/*
 * Shows one school's page in a web view under the route /school/show. The URL comes from
 * formatting AppConst.URL.schoolShow with the injected id, so id must be set before loadSubviews
 * runs, or the field's initial value goes into the URL.
 */
package com.seltetia.community.bundles.school

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.seltetia.community.R
import com.seltetia.community.activity.RoutedActivity
import com.seltetia.community.databinding.ActivitySimpleWebBinding
import com.seltetia.community.service.AppConst

// 院系首页 /school/show

@Route(path = "/school/show")
class SchoolShowActivity  : RoutedActivity() {

    override var layoutActivity: Int = R.layout.activity_simple_web

    override val binding by viewBinding<ActivitySimpleWebBinding>(CreateMethod.INFLATE)

    /**
     * The name "id" is the extra key the injector reads and SchoolIndexActivity sends.
     */
    @Autowired(name = "id")
    @JvmField
    var id: String = ""

    override fun loadSubviews() {
        super.loadSubviews()

        binding.webView.loadUrl(
            String.format(AppConst.URL.schoolShow, id)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webView.destroy()
    }

}
