/*
 * Confirmation callback that closes the dialog and asks the adapter to delete the captured address
 * at the captured position.
 */
package com.quavalia.frog.store.adapter;

import com.quavalia.frog.store.bean.AddressBean;
import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

final class DeleteConfirmListener implements DialogCallback {
	private final AddressBean address;
	private DeleteClickListener owner;
	private final int position;

	DeleteConfirmListener(DeleteClickListener owner, AddressBean address, int position) {
		this.owner = owner;
		this.address = address;
		this.position = position;
	}

	@Override
	public final void onDialogClick(CustomDialog dialog, int button, Object extra) {
		// The dialog is dismissed before the delete request starts.
		dialog.dismiss();
		owner.adapter.deleteAddress(address.getAddressId(), position);
	}
}
