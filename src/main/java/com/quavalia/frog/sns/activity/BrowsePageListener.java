/*
 * Keeps DetailsBrowseActivity's title and heart icon in step with paging by calling showPhotoInfo
 * for each newly selected page. Scroll callbacks are ignored.
 */
package com.quavalia.frog.sns.activity;

import android.support.v4.view.ViewPager;

final class BrowsePageListener implements ViewPager.OnPageChangeListener {
	private DetailsBrowseActivity activity;

	BrowsePageListener(DetailsBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public final void onPageSelected(int position) {
		activity.showPhotoInfo(position);
	}

}
