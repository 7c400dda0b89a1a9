/*
 * Pager adapter over a FragmentManager that adds nothing to its base class.
 */
package com.seltetia.community.adapter

import androidx.fragment.app.FragmentManager

class UserViewPagerAdapter(fm: FragmentManager) : BaseFragmentPagerAdapter(fm)
