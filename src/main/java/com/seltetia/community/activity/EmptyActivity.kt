/*
 * Hosts one fragment, supplied by the subclass, in R.id.fragment_container of the shared empty
 * layout. The fragment is added after BaseActivity.onCreate has finished, and that method has
 * already called loadSubviews.
 */
package com.seltetia.community.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seltetia.community.R
import com.seltetia.community.databinding.ActivityEmptyBinding

abstract class EmptyActivity : BaseActivity() {
    abstract val fragment: Fragment

    override var layoutActivity = R.layout.activity_empty
    override val binding: ActivityEmptyBinding by viewBinding(CreateMethod.INFLATE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // BaseActivity's early return only exits its own onCreate, so this check is what stops the
        // fragment from being added when restoring is refused.
        if (shouldBackRoot(savedInstanceState)) {
            return backRoot()
        }

        val trx = supportFragmentManager.beginTransaction()
        trx.add(R.id.fragment_container, fragment)
        trx.commit()
    }
}
