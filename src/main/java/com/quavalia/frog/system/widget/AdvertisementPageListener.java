/*
 * Keeps the advertisement carousel looping. When the pager lands on one of the two padding pages,
 * it jumps to the matching real page; otherwise it syncs the owner's index, indicator and caption.
 */
package com.quavalia.frog.system.widget;

import com.quavalia.frog.R;
import android.support.v4.view.ViewPager;
import android.view.animation.AnimationUtils;

final class AdvertisementPageListener implements ViewPager.OnPageChangeListener {

	private AdvertisementView owner;

	AdvertisementPageListener(AdvertisementView advertisementView) {
		this.owner = advertisementView;
	}

	@Override
	public final void onPageScrollStateChanged(final int arg0) {
	}

	@Override
	public final void onPageScrolled(final int arg0, final float arg1, final int arg2) {
	}

	@Override
	public final void onPageSelected(final int position) {
		// With ads [A,B,C] padded to [C,A,B,C,A], page 0 jumps to page 3 and page 4 jumps to page
		// 1, and the jump lands back here on a real page.
		if (position == 0) {
			owner.viewPager.setCurrentItem(owner.imageViews.size() - 2);
		} else if (position == owner.items.size() - 1) {
			owner.viewPager.setCurrentItem(1);
		} else {
			owner.currentIndex = position;
			// Indicator buttons carry ids equal to their page position, so checking by position
			// picks the matching dot.
			owner.indicatorGroup.check(position);
			// 更新描述信息
			owner.descriptionView.setText(owner.items.get(position).getRemark());
			// 更新描述视图动画
			owner.descriptionView.startAnimation(AnimationUtils.loadAnimation(owner.context, R.anim.description_fade_in));
		}
	}

}
