/*
 * Turns a row click into onItemSelected with the row's text from the owner's items and its
 * position; clicks are ignored while no callback is set.
 */
package com.quavalia.frog.system.widget;

import android.view.View;
import android.widget.AdapterView;

final class PopupItemClickListener implements AdapterView.OnItemClickListener {

	private OptionPopupWindow owner;

	PopupItemClickListener(OptionPopupWindow popupWindow) {
		this.owner = popupWindow;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// 调用Item点击事件
		if (null != owner.callback) {
			owner.callback.onItemSelected(owner.items[position], position);
		}
	}

}
