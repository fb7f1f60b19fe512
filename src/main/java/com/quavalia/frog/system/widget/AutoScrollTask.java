/*
 * Advances the carousel one real ad at a time and reposts itself every 5 seconds.
 */
package com.quavalia.frog.system.widget;

final class AutoScrollTask implements Runnable {

	private AdvertisementView owner;

	AutoScrollTask(AdvertisementView advertisementView) {
		this.owner = advertisementView;
	}

	@Override
	public final void run() {
		// 设置当前下标
		if (owner.currentIndex == owner.lastIndex - 1) {
			owner.currentIndex = 1;
		} else {
			owner.currentIndex++;
		}
		// 选中广告
		owner.indicatorGroup.check(owner.currentIndex);
		owner.viewPager.setCurrentItem(owner.currentIndex);

		// 轮播
		owner.handler.removeCallbacks(owner.scrollTask);
		owner.handler.postDelayed(owner.scrollTask, 5000);
	}

}
