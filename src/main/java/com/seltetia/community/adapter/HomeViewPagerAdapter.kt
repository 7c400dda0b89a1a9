/*
 * Pager adapter for the home screen; all behaviour comes from BaseFragmentPagerAdapter.
 */
package com.seltetia.community.adapter

import androidx.fragment.app.FragmentManager

class HomeViewPagerAdapter(fm: FragmentManager): BaseFragmentPagerAdapter(fm)
