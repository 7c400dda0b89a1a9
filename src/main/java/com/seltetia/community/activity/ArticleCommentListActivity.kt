/*
 * Shows the comments of one article, identified by hashId, in a paged list with pull-to-refresh
 * and push-to-load-more. Refresh and load-more share nextPage: refresh restarts at page 1 and
 * replaces the list, load-more appends the next page, and each success advances the counter.
 * Posting goes through an auth check, then an EditableDialog, then the comment API, and a
 * successful post triggers a refresh. Tapping a comment opens the same dialog addressed to that
 * comment's author.
 */
package com.seltetia.community.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout
import com.seltetia.community.R
import com.seltetia.community.adapter.ArticleCommentListAdapter
import com.seltetia.community.adapter.ListItemClickListener
import com.seltetia.community.bundles.wenxue.interactor.WenxueAPI
import com.seltetia.community.bundles.wenxue.interactor.shared
import com.seltetia.community.databinding.ActivityArticleCommentListBinding
import com.seltetia.community.extension.co
import com.seltetia.community.model.ArticleComment
import com.seltetia.community.model.User
import com.seltetia.community.service.checkAuth
import com.seltetia.community.service.api.param.CreatableCommentParam
import com.seltetia.community.utils.toast
import com.seltetia.community.utils.toastError
import com.seltetia.community.utils.toastSuccess
import com.seltetia.community.view.EditableDialog

class ArticleCommentListActivity : RoutedActivity(),
    ListItemClickListener,
    SuperSwipeRefreshLayout.OnPullRefreshListener,
    SuperSwipeRefreshLayout.OnPushLoadMoreListener {

    override val binding: ActivityArticleCommentListBinding by viewBinding(CreateMethod.INFLATE)

    override var layoutActivity = R.layout.activity_article_comment_list

    override var canRestore = true

    @JvmField
    var hashId = ""

    /**
     * Reused for every post; only content is overwritten, so any other fields set on it carry over
     * between posts.
     */
    private var creatableComment = CreatableCommentParam()

    val adapter: ArticleCommentListAdapter by lazy {
        ArticleCommentListAdapter(this)
    }

    /**
     * Page number the next request asks for. Example: refresh loads page 1 and sets 2; one
     * load-more then loads page 2 and sets 3.
     */
    private var nextPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun loadSubviews() {
        super.loadSubviews()

        binding.commentListView.adapter = adapter
        binding.commentListView.layoutManager = LinearLayoutManager(this)
        // Routes item taps to onListItemClick below.
        adapter.listItemClickListener = this

        binding.commentListRefresh.setTargetScrollWithLayout(false)
        binding.commentListRefresh.setOnPullRefreshListener(this)
        binding.commentListRefresh.setOnPushLoadMoreListener(this)

        creatableComment = CreatableCommentParam()

        // Fetches the first page as soon as the list and its listeners are in place.
        onRefresh()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.comment, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_comment -> {
                showCommentDialog()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onListItemClick(data: Any) {
        val comment = data as ArticleComment
        // Precondition: every listed comment has an author; the !! throws otherwise.
        val author = comment.author!!
        showCommentDialog(author)
    }

    override fun onRefresh() {
        nextPage = 1

        co {
            runCatching {
                WenxueAPI.shared().articleComments(hashId, nextPage).await()
            }.onSuccess {
                adapter.reloadList(it.data)
                nextPage ++
            }

            // Runs after both success and failure, so the refresh spinner always stops.
            binding.commentListRefresh.isRefreshing = false
        }
    }

    override fun onLoadMore() {
        co {
            // On failure nextPage is not advanced, so the next load-more requests the same page
            // again.
            runCatching {
                WenxueAPI.shared().articleComments(hashId, nextPage).await()
            }.onSuccess {
                adapter.addList(it.data)
                nextPage ++
            }

            // Cleared whether or not the page loaded.
            binding.commentListRefresh.setLoadMore(false)
        }
    }

    override fun onPullDistance(distance: Int) {

    }

    override fun onPullEnable(enable: Boolean) {

    }

    override fun onPushDistance(distance: Int) {

    }

    override fun onPushEnable(enable: Boolean) {

    }

    private fun showCommentDialog(atUser: User? = null) {
        // The dialog is built only when checkAuth passes.
        checkAuth().passed {
            val dialog = EditableDialog(this)
            dialog.atUser = atUser
            dialog.listener = object : EditableDialog.CompleteListener {
                override fun onConfirm(content: String) {
                    comment(content)
                }
            }
            dialog.show()
        }
    }

    private fun comment(content: String?) {
        // Null or empty input shows a toast and sends nothing.
        if (content.isNullOrEmpty()) {
            toast("评论不能为空", this)
            return
        }

        creatableComment.content = content

        co {
            runCatching {
                WenxueAPI.shared().commentArticle(hashId, creatableComment).await()
            }.onSuccess {
                // Reloads from page 1 so the list reflects the server after posting.
                onRefresh()
                toastSuccess("评论成功", this@ArticleCommentListActivity)
            }.onFailure {
                toastError("评论失败，请重试", this@ArticleCommentListActivity)
            }
        }
    }
}
