/*
 * Shows user search results as avatar and name rows from SearchResultUserItemBinding, and on tap
 * opens the /user/show route with the user's hashId.
 */
package com.seltetia.community.bundles.search.ui.result

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.seltetia.community.adapter.BaseRecyclerAdapter
import com.seltetia.community.adapter.viewholder.BaseViewHolder
import com.seltetia.community.databinding.SearchResultUserItemBinding
import com.seltetia.community.model.User
import com.seltetia.community.utils.Navigation

class ResultUserListAdapter(context: Context) : BaseRecyclerAdapter<User>(context) {
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<User> {
        val binding = SearchResultUserItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onItemClicked(itemView: View, position: Int) {
        super.onItemClicked(itemView, position)
        // The position indexes dataList, so it must match the list the adapter is currently
        // showing.
        val user = dataList[position]
        Navigation.to("/user/show", "hashId", user.hashId)
    }

    class ViewHolder(itemBinding: SearchResultUserItemBinding) : BaseViewHolder<User>(itemBinding.root) {
        val avatarView = itemBinding.imageAvatar
        val nameView = itemBinding.textName

        override fun bindData(data: User) {
            // Glide loads the avatar asynchronously into the recycled image view and replaces any
            // earlier request made on that view.
            Glide.with(context).load(data.avatar).into(avatarView)
            nameView.text = data.name
        }
    }
}
