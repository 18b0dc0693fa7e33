// Stand-in for CarouselView (the library is not served here): shows one page at a time in an
// ImageView that the ImageListener fills, and moves on to the next page every slide interval while
// playing. Setting the page count starts at the first page and plays; pauseCarousel stops the
// moving and playCarousel starts it again.
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CarouselView extends FrameLayout {
    private static final long SLIDE_INTERVAL_MS = 3500;

    private final ImageView imageView;
    private final Runnable slide = new Runnable() {
        @Override
        public void run() {
            showPage((currentItem + 1) % pageCount);
            postDelayed(this, SLIDE_INTERVAL_MS);
        }
    };
    private ImageListener imageListener;
    private int pageCount;
    private int currentItem;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
        if (pageCount > 0) {
            showPage(currentItem);
        }
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        currentItem = 0;
        imageView.setImageDrawable(null);
        if (pageCount > 0) {
            showPage(0);
        }
        playCarousel();
    }

    public void playCarousel() {
        removeCallbacks(slide);
        if (pageCount > 1) {
            postDelayed(slide, SLIDE_INTERVAL_MS);
        }
    }

    public void pauseCarousel() {
        removeCallbacks(slide);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(slide);
        super.onDetachedFromWindow();
    }

    private void showPage(int position) {
        currentItem = position;
        if (imageListener != null) {
            imageListener.setImageForPosition(position, imageView);
        }
    }
}
