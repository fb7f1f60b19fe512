/*
 * Toggles the group photo screen's popup menu from the title bar button, and does nothing while
 * popupMenu is null.
 */
package com.quavalia.frog.im.activity;

import android.view.Gravity;
import android.view.View;

import com.quavalia.frog.R;

final class GroupPhotoMenuClickListener implements View.OnClickListener {
	private GroupPhotoActivity activity;

	GroupPhotoMenuClickListener(GroupPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.popupMenu != null) {
			if (activity.popupMenu.isShowing()) {
				// Closing the menu also resets the title's right icon to its normal image.
				activity.titleView.setRightImageResource(R.drawable.header_option_normal);
				activity.popupMenu.dismiss();
			} else {
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				// The menu opens at the button's screen x. Its y is the button's screen y plus the
				// title height minus popup_menu_gap, which places it just below the title bar with
				// a small overlap.
				activity.popupMenu.showAtLocation(activity.titleView, Gravity.NO_GRAVITY, location[0], location[1]
						+ activity.titleView.getHeight() - activity.getResources().getDimensionPixelOffset(R.dimen.popup_menu_gap));
			}
		}
	}
}
