package com.seltetia.community.activity

import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.seltetia.community.R
import com.seltetia.community.access.find
import com.seltetia.community.access.saveToDB
import com.seltetia.community.adapter.UserViewPagerAdapter
import com.seltetia.community.extension.toastError
import com.seltetia.community.fragment.UserArticlesFragment
import com.seltetia.community.fragment.UserCollectionsFragment
import com.seltetia.community.fragment.UserSentencesFragment
import com.seltetia.community.model.User
import com.seltetia.community.service.api.APIStore
import com.seltetia.community.service.api.share
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.android.synthetic.main.activity_user.*

class UserShowActivity : RoutedActivity() {

    // @JvmField exposes a plain field that the generated injector assigns. It stays 0 when no "id"
    // extra is passed.
    @JvmField
    var id = 0L

    private var user: User? = null

    override val layoutActivity: Int = R.layout.activity_user

    private val articleFragment = UserArticlesFragment()
    private val collectionFragment = UserCollectionsFragment()
    private val sentenceFragment = UserSentencesFragment()

    private fun loadUser(then: (User) -> Unit) {
        // The local copy is used first, and the network is asked only when none is stored.
        User.find(id)?.let { then(it) } ?: APIStore.UserAPI.Companion.share().showUser(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Cached before rendering, so the next open of this user skips the request.
                    it.saveToDB()
                    then(it)
                }, { _ -> toastError("加载用户失败，是不是网络有点问题") })
    }

    private fun render(user: User) {
        // A blurred copy of the avatar fills the backdrop, and an unblurred copy is shown in the
        // avatar view.
        Glide.with(this).load(user.avatar).apply(RequestOptions.bitmapTransform(BlurTransformation(25, 10))).into(background_avatar)
        Glide.with(this).load(user.avatar).into(img_avatar)
        text_name.text = user.name
        text_signature.text = user.signature
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadUser {
            this@UserShowActivity.user = it
            render(it)
        }
        // Set before the adapter attaches the fragments, because each one reads userID when its
        // view is created and starts loading.
        articleFragment.userID = id
        collectionFragment.userID = id
        sentenceFragment.userID = id
        val fragments = listOf(articleFragment, collectionFragment, sentenceFragment)
        // Titles pair with fragments by index, so both lists must keep the same order.
        val titles = listOf("文章", "文集", "句子")
        val adapter = UserViewPagerAdapter(supportFragmentManager)
        adapter.fragments = fragments
        adapter.titles = titles
        view_pager.adapter = adapter
        navigation_tab.setViewPager(view_pager)
    }
}
