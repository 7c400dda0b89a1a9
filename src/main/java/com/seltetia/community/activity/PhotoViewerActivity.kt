/*
 * Displays a swipeable full-screen gallery of image urls, opening on the page whose url was passed
 * in. It fades and scales the gallery in on start. A tap on any photo or a back press plays the
 * reverse animation and finishes only when it ends. isHiding blocks a second hide while one is
 * running.
 */
package com.seltetia.community.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.orhanobut.logger.Logger
import com.seltetia.community.R
import com.seltetia.community.databinding.ActivityPhotoViewerBinding

class PhotoViewerActivity : AppCompatActivity() {

	private val binding: ActivityPhotoViewerBinding by viewBinding(CreateMethod.INFLATE)
	/**
	 * True from the start of hide() until its scale-out animation ends, so back presses in that
	 * window are ignored.
	 */
	private var isHiding = false

	var url = ""
	var urls: ArrayList<String> = arrayListOf()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)

		// Missing extras become an empty string and an empty list, so the pager then has no pages.
		url = intent.getStringExtra("url").orEmpty()
		urls = intent.getStringArrayListExtra("urls") ?: arrayListOf()

		Logger.d("url: $url")
		Logger.d("urls: $urls")

		adapter.urls = urls
		binding.viewPager.adapter = adapter
		// indexOf gives -1 when url is not in urls.
		binding.viewPager.currentItem = urls.indexOf(url)
		show()

		// Each page copies this listener only when instantiateItem creates it.
		adapter.photoClickListener = View.OnClickListener { hide() }
		adapter.notifyDataSetChanged()
	}

	/**
	 * Fades the content root's first child in over 300 ms while the pager plays the scale-in
	 * animation.
	 */
	private fun show() {
		findViewById<View>(android.R.id.content)?.let {
			val animation = AlphaAnimation(0f, 1f)
			animation.duration = 300

			// If the content view is not a ViewGroup, the fade is skipped, but the pager animation
			// below still runs.
			val group = it as? ViewGroup ?: return@let
			group.getChildAt(0)?.startAnimation(animation)
		}

		binding.viewPager.startAnimation(
			AnimationUtils.loadAnimation(this,
				R.anim.photo_scale_in
			)
		)
	}

	fun hide() {
		isHiding = true

		findViewById<View>(android.R.id.content)?.let {
			val animation = AlphaAnimation(1f, 0f)
			animation.duration = 300

			val group = it as? ViewGroup ?: return@let
			group.getChildAt(0)?.startAnimation(animation)
		}

		// The activity finishes only from this animation's end callback, so the scale-out is seen
		// before the screen closes.
		val animation = AnimationUtils.loadAnimation(this,
			R.anim.photo_scale_out
		)
		binding.viewPager.startAnimation(animation)
		animation.setAnimationListener(object : Animation.AnimationListener {
			override fun onAnimationRepeat(animation: Animation?) {}

			override fun onAnimationEnd(animation: Animation?) {
				isHiding = false
				finish()
			}

			override fun onAnimationStart(animation: Animation?) {}
		})
	}

	@Deprecated("Deprecated in Java")
	override fun onBackPressed() {
		// Prevents restarting the hide animation and stacking finish calls.
		if (!isHiding) {
			hide()
		}
	}

	override fun finish() {
		super.finish()
		// Turns off the window transition, because the fade and scale animations have already
		// played.
		overridePendingTransition(0, 0)
	}

	/**
	 * Creates one zoomable PhotoView per url, using the view itself as the page key.
	 */
	class PhotoAdapter : PagerAdapter() {
		var urls: List<String> = emptyList()
		var photoClickListener: View.OnClickListener? = null

		override fun isViewFromObject(view: View, obj: Any): Boolean {
			return view == obj
		}

		override fun getCount(): Int = urls.size

		override fun instantiateItem(container: ViewGroup, position: Int): Any {
			val view = PhotoView(container.context)
			view.setOnClickListener(photoClickListener)
			// Glide loads the image asynchronously into the view after the page is added.
			Glide.with(container.context).load(urls[position]).into(view)
			container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
			return view
		}

		override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
			container.removeView(obj as View)
		}
	}

	/**
	 * Initialized when the activity is constructed, before onCreate uses it.
	 */
	private val adapter = PhotoAdapter()
}
