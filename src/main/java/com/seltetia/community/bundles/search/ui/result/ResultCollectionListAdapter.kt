/*
 * Shows collection search results as rows with cover, title, description and author, and opens a
 * collection when its row is tapped. onCreateItemViewHolder inflates the row binding for
 * ViewHolder. bindData loads the cover with Glide and sets the text fields. onItemClicked looks up
 * the item in dataList and navigates with its hashId.
 */
package com.seltetia.community.bundles.search.ui.result

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.seltetia.community.adapter.BaseRecyclerAdapter
import com.seltetia.community.adapter.viewholder.BaseViewHolder
import com.seltetia.community.databinding.SearchResultCollectionItemBinding
import com.seltetia.community.model.Collection
import com.seltetia.community.utils.Navigation

class ResultCollectionListAdapter(context: Context) : BaseRecyclerAdapter<Collection>(context) {

    override fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<Collection> {
        val binding = SearchResultCollectionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onItemClicked(itemView: View, position: Int) {
        super.onItemClicked(itemView, position)

        // position must be a valid index into dataList at click time.
        val collection = dataList[position]
        Navigation.to("/wenxue/collection", "hashId", collection.hashId)
    }

    class ViewHolder(itemBinding: SearchResultCollectionItemBinding) :
        BaseViewHolder<Collection>(itemBinding.root) {

        /**
         * Row views are cached per holder, so a recycled holder reuses them when rebound.
         */
        private val coverView = itemBinding.imageCover
        private val titleView = itemBinding.textTitle
        private val summaryView = itemBinding.textSummary
        private val authorView = itemBinding.textAuthor

        override fun bindData(data: Collection) {
            // Glide loads data.cover into coverView asynchronously. Rebinding a recycled holder
            // starts a new load into the same view.
            Glide.with(context)
                .load(data.cover)
                .into(coverView)

            titleView.text = data.title
            summaryView.text = data.description
            // Unlike the article row, this has no label prefix, and a null author or name sets
            // null text.
            authorView.text = data.author?.name
        }
    }
}
