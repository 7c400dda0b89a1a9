// Stand-in for CarouselView, which is not served here: fills the ImageView of a page.
package com.synnapps.carouselview;

import android.widget.ImageView;

public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
