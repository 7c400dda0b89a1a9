// Stand-in for CarouselView, which is not served here: told which page was clicked.
package com.synnapps.carouselview;

public interface ImageClickListener {
    void onClick(int position);
}
