/*
 * Shows a ListView from fragment_user_info, backed by a CommonListAdapter that callers can reach
 * through the public adapter property.
 */
package com.seltetia.community.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.seltetia.community.R
import com.seltetia.community.adapter.CommonListAdapter

/**
 * A simple [Fragment] subclass.
 */
class UserInfoFragment : Fragment() {

    /**
     * Built on first access with activity!!, which throws if the fragment has no activity at that
     * point. onCreateView triggers it when it binds the list.
     */
    val adapter by lazy {
        CommonListAdapter(activity!!);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_user_info, container, false)

        view.findViewById<ListView>(R.id.list_user_info).apply {
            adapter = this@UserInfoFragment.adapter
        };

        return view;
    }

}
