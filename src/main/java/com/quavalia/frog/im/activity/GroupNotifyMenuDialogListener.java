/*
 * Handles the choice made in the notify screen's menu; only index 0 does anything beyond closing
 * the dialog.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

final class GroupNotifyMenuDialogListener implements DialogCallback {
	private GroupNotifyMenuClickListener menuListener;

	GroupNotifyMenuDialogListener(GroupNotifyMenuClickListener menuListener) {
		this.menuListener = menuListener;
	}

	@Override
	public final void onDialogClick(CustomDialog dialog, int which, Object tag) {
		// The dialog is dismissed before the switch, so every choice closes it.
		dialog.dismiss();
		switch (which) {
			case 0: // clear
				// The on-screen list is emptied and the empty container shown before
				// clearNotifyRecords removes the stored records.
				menuListener.activity.notifies.clear();
				menuListener.activity.adapter.notifyDataSetChanged();
				menuListener.activity.listView.setVisibility(View.GONE);
				menuListener.activity.container.setVisibility(View.VISIBLE);
				GroupNotifyActivity.clearNotifyRecords(menuListener.activity);
				break;
		}
	}
}
