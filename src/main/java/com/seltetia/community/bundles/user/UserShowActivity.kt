/*
 * Shows one user's profile, picked by hashId: a header with a blurred and a plain avatar, name and
 * signature, above a tabbed pager of the user's articles, collections and sentences. loadSubviews
 * hands hashId to the three fragments and binds the pager to the tab strip. It also starts
 * loadUser, which passes each User it gets to render. loadUser may deliver twice: first a locally
 * stored record, then a fresh one from UserAPI that is saved before use. hashId has to be set by
 * the time loadSubviews runs, since every lookup and fragment reads it then.
 */
package com.seltetia.community.bundles.user

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.seltetia.community.R
import com.seltetia.community.access.find
import com.seltetia.community.access.saveToDB
import com.seltetia.community.activity.RoutedActivity
import com.seltetia.community.adapter.UserViewPagerAdapter
import com.seltetia.community.bundles.user.interactor.UserAPI
import com.seltetia.community.bundles.user.interactor.shared
import com.seltetia.community.bundles.user.view.UserArticlesFragment
import com.seltetia.community.bundles.user.view.UserCollectionsFragment
import com.seltetia.community.bundles.user.view.UserSentencesFragment
import com.seltetia.community.databinding.ActivityUserBinding
import com.seltetia.community.extension.co
import com.seltetia.community.model.User
import com.seltetia.community.utils.toastError

import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * 用户Activity
 *
 * @class UserShowActivity
 */
class UserShowActivity : RoutedActivity() {

    /**
     * 创建ViewBinding
     */
    override val binding: ActivityUserBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * Layout
     */
    override var layoutActivity = R.layout.activity_user

    /**
     * 是否可恢复
     */
    override var canRestore = true

    /**
     * HashId
     */
    @JvmField
    var hashId = ""

    /**
     * 文章Fragment
     */
    private val articleFragment = UserArticlesFragment()

    /**
     * 文集Fragment
     */
    private val collectionFragment = UserCollectionsFragment()

    /**
     * 句子Fragment
     */
    private val sentenceFragment = UserSentencesFragment()

    /**
     * 加载子视图
     */
    override fun loadSubviews() {
        super.loadSubviews()

        // 加载用户，并且渲染
        loadUser {
            // render can run up to twice, once with the stored user and once with the network
            // result, with the second overwriting the header.
            render(it)
        }

        // Set hash id
        articleFragment.userHashId = hashId
        // The fragments are built with the activity, so they only learn the user id here, from the
        // value hashId holds at this point.
        collectionFragment.userHashId = hashId
        sentenceFragment.userHashId = hashId

        // 设置ViewPager
        val fragments = listOf(articleFragment, collectionFragment, sentenceFragment)
        // Titles pair with fragments by position, so both lists must keep the same order and
        // length.
        val titles = listOf("文章", "文集", "句子")
        val viewPagerAdapter = UserViewPagerAdapter(supportFragmentManager).also {
            it.fragments = fragments
            it.titles = titles
        }

        // 设置ViewPager
        binding.viewPager.adapter = viewPagerAdapter

        // 设置Tab Navigation
        binding.navigationTab.setViewPager(binding.viewPager)
    }

    /**
     * 加载用户
     */
    private fun loadUser(then: (user: User) -> Unit) {
        // 先查本地数据库
        User.find(hashId)?.also {
            // A stored record shows at once, before the request. On a miss the header stays empty
            // until the request succeeds.
            then(it)
        }

        // 请求更新，这里用协程处理异步
        co {
            // 请求显示用户
            val result = runCatching {
                // await suspends the coroutine, and any exception it throws is caught into result
                // rather than escaping the coroutine.
                UserAPI.shared().showUser(hashId).await()
            }

            // 成功回调
            result.onSuccess {
                // 存储数据对象
                it.saveToDB()

                // 回调
                then(it)
            }

            // 失败则显示失败提示
            if (result.isFailure) {
                // On failure only this toast appears, and a header already drawn from the stored
                // record stays as it was.
                toastError("加载用户失败，是不是网络有点问题", this@UserShowActivity)
            }
        }
    }

    /**
     * 渲染
     */
    private fun render(user: User) {
        // Load Avatar
        Glide.with(this)
            .load(user.avatar)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 10)))
            .into(binding.userHeader.backgroundAvatar)

        // Load Avatar
        Glide.with(this)
            .load(user.avatar)
            .into(binding.userHeader.imgAvatar)

        // Load Name
        binding.userHeader.textName.text = user.name

        // Load Signature
        binding.userHeader.textSignature.text = user.signature
    }

}
