/*
 * A compound view that inflates wenxue_carousel through view binding and feeds a list of banners
 * into the third-party carousel inside it. Each page loads its banner picture with Glide, and a
 * tap passes that banner's url to Navigation.dispatch. The carousel stays empty until setBanners
 * is called.
 */
package com.seltetia.community.bundles.wenxue.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.seltetia.community.bundles.wenxue.data.BannerModel
import com.seltetia.community.databinding.WenxueCarouselBinding
import com.seltetia.community.utils.Navigation

class CarouselView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
LinearLayout(context, attrs, defStyleAttr) {
    private val binding: WenxueCarouselBinding by viewBinding(CreateMethod.INFLATE)
    private lateinit var carousel: com.synnapps.carouselview.CarouselView

    fun setBanners(banners: List<BannerModel>) {
        carousel = binding.carouselView
        carousel.apply {
            // The page count is set before the listeners, so the carousel knows how many positions
            // it will ask images for.
            pageCount = banners.size
            setImageListener { position, imageView ->
                if(banners.size > position) {
                    Glide.with(this@CarouselView.context).load(banners[position].pic).into(imageView)
                }
            }
            setImageClickListener { position ->
                Navigation.dispatch(banners[position].url)
            }
        }
    }
}
