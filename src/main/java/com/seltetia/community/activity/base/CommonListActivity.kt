/*
 * Gives list screens a shared base: each subclass inherits the activty_common_list layout id and a
 * binding that the view-binding delegate inflates from that layout.
 */
package com.seltetia.community.activity.base

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.seltetia.community.R
import com.seltetia.community.activity.RoutedActivity
import com.seltetia.community.databinding.ActivtyCommonListBinding

abstract class CommonListActivity : RoutedActivity() {

    override var layoutActivity: Int = R.layout.activty_common_list

    override val binding: ActivtyCommonListBinding by viewBinding(CreateMethod.INFLATE)

}
