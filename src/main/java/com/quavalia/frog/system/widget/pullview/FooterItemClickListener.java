/*
 * Filters list item clicks before handing them to the listener stored on FooterListView. Taps on
 * the footer row are dropped, as are taps on position 0 when headers exist and no footer does.
 */
package com.quavalia.frog.system.widget.pullview;

import android.view.View;
import android.widget.AdapterView;

final class FooterItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	private FooterListView list;

	FooterItemClickListener(FooterListView fl) {
		this.list = fl;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {

		// With no header or footer, every click passes. Example with a footer and getCount 11:
		// positions 0 to 9 pass, and 10, the footer row, is dropped.
		if ((this.list.onItemClickListener != null)
				&& (this.list.getFooterViewsCount() == 0)
				&& (this.list.getHeaderViewsCount() == 0)) {
			this.list.onItemClickListener.onItemClick(paramAdapterView,
					paramView, paramInt, paramLong);
		} else if ((this.list.onItemClickListener != null)
				&& (this.list.getFooterViewsCount() > 0)
				&& (paramInt < -1 + this.list.getCount())) {
			this.list.onItemClickListener.onItemClick(paramAdapterView,
					paramView, paramInt, paramLong);
		} else if ((this.list.onItemClickListener != null)
				&& (this.list.getHeaderViewsCount() >= 0) && (paramInt != 0)
				&& (this.list.getFooterViewsCount() <= 0)) {
			this.list.onItemClickListener.onItemClick(paramAdapterView,
					paramView, paramInt, paramLong);
		}
	}
}
