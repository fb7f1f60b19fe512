/*
 * Pauses auto-scroll while the carousel is touched, reports a tap on the current ad, and restarts
 * the 5-second timer on release.
 */
package com.quavalia.frog.system.widget;

import android.view.MotionEvent;
import android.view.View;

final class AdvertisementTouchListener implements View.OnTouchListener {
	private AdvertisementView owner;

	AdvertisementTouchListener(AdvertisementView advertisementView) {
		this.owner = advertisementView;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			owner.downX = (int) event.getX();
			owner.downY = (int) event.getY();
			owner.handler.removeCallbacks(owner.scrollTask);
			break;

		case MotionEvent.ACTION_UP:
			// Movement under 10 pixels on both axes counts as a tap; the index passed on is the
			// padded one, so 1 means the first real ad.
			if (Math.abs(event.getX() - owner.downX) < 10 && Math.abs(event.getY() - owner.downY) < 10) {
				if (null != owner.listener) {
					owner.listener.onIndexChanged(owner.currentIndex);
				}
			}
			// 继续自动滑动
			owner.handler.postDelayed(owner.scrollTask, 5000);
			break;
		}
		// Returning false leaves the event to the ViewPager so swiping still works.
		return false;
	}

}
