/*
 * Base fragment that builds its view from a ViewBinding supplied by a subclass and can register
 * with the default EventBus while its view exists. onCreateView calls createBinding and then reads
 * binding.root, so subclasses must make binding ready inside createBinding. Registration happens
 * in onCreateView and unregistration in onDestroyView, both only when shouldListenEvent is true.
 */
package com.seltetia.community.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import org.greenrobot.eventbus.EventBus

abstract class BaseFragment: Fragment() {
    abstract val layout: Int
    open var contentView: View? = null
    open val shouldListenEvent: Boolean = false
    open val title: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Reuse an existing view, otherwise build it from the binding
        contentView = if (view != null) {
            view
        } else {
            createBinding(layoutInflater, container, savedInstanceState)
            binding.root
        }

        // The isRegistered check stops EventBus from throwing on a second registration when the
        // view is recreated.
        if (shouldListenEvent) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }

        return contentView
    }
    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()

        if (shouldListenEvent) {
            // The check avoids unregistering a subscriber that was never registered.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        }
    }

    /**
     * Read right after createBinding in onCreateView, so it must be ready by then.
     */
    abstract val binding: ViewBinding
}
