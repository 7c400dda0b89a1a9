/*
 * Serves a fixed list of fragments and matching titles to a view pager.
 */
package com.seltetia.community.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Subclasses or callers fill fragments and titles before the pager asks for pages.
 */
abstract class BaseFragmentPagerAdapter(fm: FragmentManager): FragmentPagerAdapter(fm) {
    var fragments: List<Fragment> = ArrayList()

    var titles: List<String> = ArrayList()

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles are looked up by the same index as fragments, so titles must be at least as long
        // as fragments or this throws.
        return titles[position]
    }
}
