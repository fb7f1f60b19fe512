/*
 * Keeps the image browser's title in step with the pager: each newly selected page shows its
 * position and the total number of urls, and scroll events are ignored.
 */
package com.quavalia.frog.sns.activity;

import com.quavalia.frog.R;
import android.support.v4.view.ViewPager;

final class ImageBrowsePageListener implements ViewPager.OnPageChangeListener {

    private ImageBrowseActivity activity;

    ImageBrowsePageListener(ImageBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        String format = activity.getString(R.string.activity_image_browser_page);
        // Pager positions start at zero, so one is added; for example, selecting index 2 of five
        // urls passes 3 and 5 to the format string.
        activity.titleView.setTitle(String.format(format, position + 1, activity.imageUrls
                .size()));
    }
}
