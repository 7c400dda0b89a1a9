/*
 * Shows a swipe-to-refresh list whose models come from WenxueController, plus a toolbar search
 * action and a floating action menu for creating an article, collection or sentence. onViewCreated
 * binds the views, attaches the controller and starts a main-thread coroutine that reloads after
 * 100 ms and sets up the menu a second later. Each emission from the controller stops the refresh
 * spinner. The coroutine is cancelled in onDestroyView, and the subscription is disposed in
 * onDestroy.
 */
package com.seltetia.community.bundles.wenxue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.airbnb.epoxy.EpoxyRecyclerView
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.seltetia.community.R
import com.seltetia.community.activity.gotoCreate
import com.seltetia.community.bundles.main.asNavigationIn
import com.seltetia.community.databinding.FragmentWenxueBinding
import com.seltetia.community.extension.DisposeBag
import com.seltetia.community.extension.disposedBy
import com.seltetia.community.fragment.AnimateFragment
import com.seltetia.community.service.checkAuth
import com.seltetia.community.service.Creation
import com.seltetia.community.utils.Navigation

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WenxueFragment: AnimateFragment() {

    override lateinit var binding: FragmentWenxueBinding
    override var layout: Int = R.layout.fragment_wenxue
    override var title = "文学"

    private lateinit var toolbar: Toolbar
    private lateinit var refreshContainer: SwipeRefreshLayout
    private lateinit var recyclerView: EpoxyRecyclerView

    lateinit var fab: FloatingActionMenu
    private lateinit var fabArticle: FloatingActionButton
    private lateinit var fabCollection: FloatingActionButton
    private lateinit var fabSentence: FloatingActionButton

    private lateinit var controller: WenxueController

    private val disposeBag = DisposeBag()

    /** The first load and FAB setup of the current view; cancelled when the view is destroyed. */
    private var startJob: Job? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // attachToParent is false, so the fragment framework adds the inflated view to the
        // container itself.
        binding = FragmentWenxueBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = binding.toolbar
        refreshContainer = binding.refreshContainer
        recyclerView = binding.recyclerView

        fab = binding.fabMenu
        fabArticle = binding.fabArticle
        fabCollection = binding.fabCollection
        fabSentence = binding.fabSentence

        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        setHasOptionsMenu(true)
        toolbar.asNavigationIn(activity as AppCompatActivity)

        controller = WenxueController(requireContext())
        // A pull only asks for a reload; the spinner is cleared by the subscription further down.
        refreshContainer.setOnRefreshListener { controller.reload() }
        recyclerView.setControllerAndBuildModels(controller)

        // Load the first page shortly after the view is shown, then set up the FAB menu
        startJob = GlobalScope.launch(Dispatchers.Main) {
            delay(100)

            controller.reload()
            // Until setupFab runs, about 1.1 s after the view is created, the menu has no toggle
            // or click listeners from this class.
            delay(1000)

            setupFab()
        }

        // Every emission clears the spinner whatever it holds, and observeOn moves the work to the
        // main thread before the view is touched.
        controller.observe()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                refreshContainer.isRefreshing = false
            }
            .disposedBy(disposeBag)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a pending reload or setupFab from running against the views of a destroyed view.
        startJob?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposeBag.dispose()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> gotoSearch()
        }
        // The result from super is returned even when search was handled.
        return super.onOptionsItemSelected(item)
    }

    override fun scrollTop() {
        recyclerView.smoothScrollToPosition(0)
    }

    private fun setupFab() {
        fab.setClosedOnTouchOutside(true)
        fab.setMenuButtonShowAnimation(AnimationUtils.loadAnimation(context, R.anim.show_from_bottom))
        fab.setMenuButtonHideAnimation(AnimationUtils.loadAnimation(context, R.anim.hide_to_bottom))

        // Whenever the menu opens, checkAuth runs, and if its otherwise branch is taken the menu
        // closes again at once, so the create buttons are usable only after that check.
        fab.setOnMenuToggleListener { open ->
            if (open) {
                checkAuth().otherwise {
                    fab.close(true)
                }
            }
        }

        // Each button closes the menu with animation before opening the create screen for its
        // kind.
        fabArticle.setOnClickListener {
            fab.close(true)
            gotoCreate(Creation.Article)
        }
        fabCollection.setOnClickListener {
            fab.close(true)
            gotoCreate(Creation.Collection)
        }
        fabSentence.setOnClickListener {
            fab.close(true)
            gotoCreate(Creation.Sentence)
        }
    }

    private fun gotoSearch() {
        Navigation.to("/search/entry")
    }

}
