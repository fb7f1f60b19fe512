/*
 * Handles the choice from the notification menu dialog. The first entry clears every notification
 * from the screen and from storage.
 */
package com.quavalia.frog.associtation.activity;

import android.view.View;

import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

final class NotifyClearDialogListener implements DialogCallback {
	private NotifyMenuClickListener parent;

	NotifyClearDialogListener(NotifyMenuClickListener notifyMenuClickListener) {
		this.parent = notifyMenuClickListener;
	}

	@Override
	public final void onDialogClick(CustomDialog dialog, int which, Object data) {
		// The dialog closes for every choice, including choices that do nothing.
		dialog.dismiss();
		switch (which) {
		case 0:
			parent.activity.notifyList.clear();
			parent.activity.notifyAdapter.notifyDataSetChanged();
			parent.activity.listView.setVisibility(View.GONE);
			// Removing emptyView before adding it keeps it from being added twice, because a view
			// that already has a parent cannot be added again.
			if (parent.activity.emptyView != null) {
				parent.activity.containerLayout
						.removeView(parent.activity.emptyView);
				parent.activity.containerLayout
						.addView(parent.activity.emptyView);
			}
			// The screen is emptied first; clearNotifications then handles the stored notices.
			AssociationNotifyActivity.clearNotifications(parent.activity);
			break;
		default:
			break;
		}
	}
}
