/*
 * Lists User rows, each built from the user_item layout into a UserViewHolder; tapping a row opens
 * the user page for that user.
 */
package com.seltetia.community.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.seltetia.community.R
import com.seltetia.community.adapter.viewholder.BaseViewHolder
import com.seltetia.community.adapter.viewholder.UserViewHolder
import com.seltetia.community.model.User
import com.seltetia.community.utils.Navigation

class UserListAdapter(context: Context) : BaseRecyclerAdapter<User>(context) {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<User> {
        val view = inflater.inflate(R.layout.user_item, parent, false)
        return UserViewHolder(view)
    }

    /**
     * Looks the user up in dataList by the tapped position and passes its hashId under the key
     * "hashId".
     */
    override fun onItemClicked(itemView: View, position: Int) {
        val user = dataList[position]
        Navigation.to("/user/show", "hashId", user.hashId)
    }

}
