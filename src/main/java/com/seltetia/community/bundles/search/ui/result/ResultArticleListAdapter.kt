/*
 * Turns article search results into list rows and opens an article when a row is tapped.
 * onCreateItemViewHolder inflates a row binding and wraps it in ViewHolder, whose bindData fills
 * the title, summary and author. The click handler reads the tapped item from dataList and
 * navigates using its hashId.
 */
package com.seltetia.community.bundles.search.ui.result

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.seltetia.community.adapter.BaseRecyclerAdapter
import com.seltetia.community.adapter.viewholder.BaseViewHolder
import com.seltetia.community.databinding.SearchResultArticleItemBinding
import com.seltetia.community.model.Article
import com.seltetia.community.utils.Navigation

class ResultArticleListAdapter(context: Context) : BaseRecyclerAdapter<Article>(context) {

    override fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<Article> {
        val binding = SearchResultArticleItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onItemClicked(itemView: View, position: Int) {
        super.onItemClicked(itemView, position)

        // position indexes dataList directly, so it must match the list's current contents.
        val article = dataList[position]
        // This passes the article's hashId under the "hashId" key to the article route.
        Navigation.to("/wenxue/article", "hashId", article.hashId)
    }

    class ViewHolder(itemBinding: SearchResultArticleItemBinding) :
        BaseViewHolder<Article>(itemBinding.root) {

        /**
         * Row views are read from the binding once per holder and reused on every bindData call.
         */
        private val titleView = itemBinding.textTitle
        private val summaryView = itemBinding.textSummary
        private val authorView = itemBinding.textAuthor

        override fun bindData(data: Article) {
            titleView.text = data.title
            summaryView.text = data.summary
            // A missing author or name leaves the author blank: "作者：".
            authorView.text = "作者：${data.author?.name.orEmpty()}"
        }
    }
}
