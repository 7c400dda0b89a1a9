/*
 * Shows one user's profile header and three tabbed lists of articles, collections and sentences,
 * all keyed by the id field that must be set before onCreate. The header data comes from loadUser,
 * which passes the User to a callback that keeps it and renders the avatar, name and signature.
 * onCreate then gives the same id to each fragment and wires them into the view pager and the tab
 * strip.
 */
package com.seltetia.community.activity

import android.os.Bundle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.seltetia.community.R
import com.seltetia.community.access.saveToDB
import com.seltetia.community.adapter.UserViewPagerAdapter
import com.seltetia.community.bundles.user.interactor.UserAPI
import com.seltetia.community.bundles.user.interactor.shared
import com.seltetia.community.database.DB
import com.seltetia.community.databinding.ActivityUserBinding
import com.seltetia.community.extension.co
import com.seltetia.community.extension.disposedBy
import com.seltetia.community.utils.toastError
import com.seltetia.community.fragment.UserArticlesFragment
import com.seltetia.community.fragment.UserCollectionsFragment
import com.seltetia.community.fragment.UserSentencesFragment
import com.seltetia.community.model.User
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.CancellationException

class UserShowActivity : RoutedActivity() {

    @JvmField
    var id = 0L

    private var user: User? = null

    override var layoutActivity: Int = R.layout.activity_user
    override val binding: ActivityUserBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * The fragments are built with the activity, but their userID is only assigned in onCreate,
     * before the pager attaches them and before the articles fragment issues its first request.
     */
    private val articleFragment = UserArticlesFragment()
    private val collectionFragment = UserCollectionsFragment()
    private val sentenceFragment = UserSentencesFragment()

    private fun loadUser(then: (User) -> Unit) {
        // The local copy is used first, and the network is asked only when none is stored. The
        // request ends with the screen (onDestroy disposes the bag); that is no failure to show.
        DB.boxStore.boxFor(User::class.java).get(id)?.let { then(it) } ?: co {
            runCatching { UserAPI.shared().showUser(id.toString()).await() }
                .onSuccess {
                    it.saveToDB()
                    then(it)
                }.onFailure { if (it !is CancellationException) toastError("加载用户失败，是不是网络有点问题") }
        }.disposedBy(disposeBag)
    }

    private fun render(user: User) {
        // The same avatar is loaded twice: blurred into the header background and unchanged into
        // the avatar view.
        Glide.with(this).load(user.avatar).apply(RequestOptions.bitmapTransform(BlurTransformation(25, 10))).into(binding.userHeader.backgroundAvatar)
        Glide.with(this).load(user.avatar).into(binding.userHeader.imgAvatar)
        binding.userHeader.textName.text = user.name
        binding.userHeader.textSignature.text = user.signature
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the user is stored locally, this callback runs immediately inside onCreate, before
        // the pager is set up. Otherwise it runs only after the request succeeds.
        loadUser {
            this@UserShowActivity.user = it
            render(it)
        }
        // If id were never injected, every fragment would query with the string "0".
        articleFragment.userID = id
        collectionFragment.userID = id
        sentenceFragment.userID = id
        val fragments = listOf(articleFragment, collectionFragment, sentenceFragment)
        // Titles pair with fragments by position, so both lists must keep the same order and
        // length.
        val titles = listOf("文章", "文集", "句子")
        val adapter = UserViewPagerAdapter(supportFragmentManager)
        adapter.fragments = fragments
        adapter.titles = titles
        binding.viewPager.adapter = adapter
        binding.navigationTab.setViewPager(binding.viewPager)
    }
}
