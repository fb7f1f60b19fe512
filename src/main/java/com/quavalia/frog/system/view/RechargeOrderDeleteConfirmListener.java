/*
 * Confirm-button callback for deleting a recharge order: closes the dialog, then passes the owning
 * RechargeOrderListView to its static startDeleteTask.
 */
package com.quavalia.frog.system.view;

import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

final class RechargeOrderDeleteConfirmListener implements DialogCallback {

	private RechargeOrderListView owner;
	
	RechargeOrderDeleteConfirmListener(RechargeOrderListView owner) {
		this.owner = owner;
	}

	@Override
	public final void onDialogClick(CustomDialog dialog, int id, Object operate) {
		dialog.dismiss();
		RechargeOrderListView.startDeleteTask(owner);
	}

}
