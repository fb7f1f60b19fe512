/*
 * Confirm-button callback for deleting an activity order: it closes the confirmation dialog, then
 * creates an ActivityOrderDeleteTask for the owning list view, which acts on the row chosen by the
 * earlier long press.
 */
package com.quavalia.frog.system.view;

import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

final class ActivityOrderDeleteConfirmListener implements DialogCallback {

	private ActivityOrderListView owner;
	
	ActivityOrderDeleteConfirmListener(ActivityOrderListView owner) {
		this.owner = owner;
	}

	@Override
	public final void onDialogClick(CustomDialog dialog, int id, Object operate) {
		dialog.dismiss();
		new ActivityOrderDeleteTask(owner);
	}

}
