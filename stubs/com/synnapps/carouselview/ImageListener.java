// Stand-in for CarouselView's ImageListener (the library is not served here): puts the image of a
// page into the page's ImageView.
package com.synnapps.carouselview;

import android.widget.ImageView;

public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
