/*
 * Keeps FaceView's tab group and face panels in step with the pager. Panels are filled lazily:
 * when the selected page's GridPanelView has no items, the shared pageItems list is refilled with
 * that page's 20-face slice of allFaces and handed to the panel.
 */
package com.quavalia.frog.system.view;

import android.support.v4.view.ViewPager;

final class FacePageChangeListener implements ViewPager.OnPageChangeListener {

	private FaceView faceView;
	
	FacePageChangeListener(FaceView faceView) {
		this.faceView = faceView;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(int position) {
		// Keeps the tab selection in step with the page: the tab at the page's index is checked by
		// its view id.
		if (position < faceView.tabGroup.getChildCount()) {
			faceView.tabGroup.check(faceView.tabGroup.getChildAt(position).getId());
		}
		int currentPosition = faceView.pager.getCurrentItem();
		GridPanelView currentPanel = (GridPanelView) faceView.panels.get(currentPosition);
		if (currentPanel.items.size() <= 0) {
			faceView.pageItems.clear();
			// Pages hold 20 faces and the last page takes the remainder. With 45 faces, page 2
			// gives 60 >= 45 and takes subList(40, 45), five faces, while page 1 gives 40 < 45 and
			// takes subList(20, 40).
			if ( (currentPosition * 20 + 20) >= faceView.allFaces.size()) {
				faceView.pageItems.addAll(faceView.allFaces.subList(currentPosition * 20, faceView.allFaces.size()));
			} else {
				faceView.pageItems.clear();
				faceView.pageItems.addAll(faceView.allFaces.subList(currentPosition * 20, currentPosition * 20 + 20));
			}
			currentPanel.setItems(faceView.pageItems);
		}
	}

}
