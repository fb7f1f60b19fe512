package com.quavalia.frog.system.view;

import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

final class OrderDeleteConfirmListener3 implements DialogCallback {

	private OrderListView3 owner;

	OrderDeleteConfirmListener3(OrderListView3 owner) {
		this.owner = owner;
	}

	@Override
	public final void onDialogClick(CustomDialog dialog, int id, Object operate) {
		// The dialog is closed first, then the order at owner.selectedPosition is deleted.
		dialog.dismiss();
		OrderListView3.deleteOrder(owner);
	}

}
