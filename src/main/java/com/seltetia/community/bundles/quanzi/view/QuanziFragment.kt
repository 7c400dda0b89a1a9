/*
 * Hosts the circle tab: a toolbar, a tab strip, a pager over the following and plaza feeds, and a
 * button that opens tweet creation. onViewCreated takes the views from the binding and installs
 * the toolbar as the activity's action bar. It then fills the pager adapter and links the tabs to
 * the pager. Tab titles come from each child fragment's own title.
 */
package com.seltetia.community.bundles.quanzi.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.github.clans.fab.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.seltetia.community.R
import com.seltetia.community.activity.gotoCreate
import com.seltetia.community.bundles.main.asNavigationIn
import com.seltetia.community.databinding.FragmentQuanziBinding
import com.seltetia.community.fragment.AnimateFragment
import com.seltetia.community.fragment.BaseFragment
import com.seltetia.community.service.Creation

class QuanziFragment : AnimateFragment() {

    override val layout: Int = R.layout.fragment_quanzi

    override val title: String = "圈子"

    override lateinit var binding: FragmentQuanziBinding

    private lateinit var toolbar: Toolbar

    private lateinit var tabLayout: TabLayout

    private lateinit var viewPager: ViewPager

    private lateinit var fabTweet: FloatingActionButton

    /**
     * The order is fixed: index 0 is the following feed and index 1 is the plaza. scrollTop
     * indexes this list by the pager's current item.
     */
    private val fragments = listOf<BaseFragment>(
        QzFollowingFragment(),
        QzPlazaFragment()
    )

    /**
     * Lazy, so childFragmentManager is first read in onViewCreated, when the fragment is attached.
     */
    private val adapter by lazy { Adapter(childFragmentManager) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        binding = FragmentQuanziBinding.inflate(
            layoutInflater,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar = binding.toolbar
        tabLayout = binding.tabLayout
        viewPager = binding.viewPager
        fabTweet = binding.fabTweet

        (this.activity as AppCompatActivity).setSupportActionBar(toolbar)

        toolbar.asNavigationIn(this.activity as AppCompatActivity)

        viewPager.adapter = adapter
        adapter.fragments = fragments
        // A null title becomes an empty label, so titles stays the same length as fragments.
        adapter.titles = fragments.map { it.title ?: "" }

        tabLayout.setupWithViewPager(viewPager)
        // The adapter was attached to the pager while its lists were still empty, so it is
        // notified once they are filled.
        adapter.notifyDataSetChanged()

        fabTweet.setOnClickListener {
            gotoCreate(Creation.Tweet)
        }
    }

    /**
     * Forwards to the visible page only if that page is an AnimateFragment; otherwise it does
     * nothing.
     */
    override fun scrollTop() {
        (fragments[viewPager.currentItem] as? AnimateFragment)?.scrollTop()
    }

    /**
     * Serves pages and titles from two plain lists that must be the same length. getPageTitle
     * throws if titles is shorter than fragments.
     */
    class Adapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
        var fragments: List<Fragment> = emptyList()
        var titles: List<String> = emptyList()

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = fragments.size

        override fun getPageTitle(position: Int): CharSequence = titles[position]
    }
}
