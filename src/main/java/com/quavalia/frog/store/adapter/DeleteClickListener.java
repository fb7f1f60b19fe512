/*
 * Delete button handler for one row: it only opens a confirmation dialog, and deletion waits for
 * DeleteConfirmListener.
 */
package com.quavalia.frog.store.adapter;

import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.store.bean.AddressBean;

final class DeleteClickListener implements View.OnClickListener {
	private final AddressBean address;
	private final int position;
	AddressAdapter adapter;

	DeleteClickListener(AddressAdapter adapter, AddressBean address, int position) {
		this.adapter = adapter;
		this.address = address;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// Passes this listener along so the dialog callback can reach the adapter through it.
		AppUtils.showMessageDialog(adapter.context, adapter.context.getString(R.string.dialog_button_hint), adapter.context.getString(R.string.address_admin_delete_message), new DeleteConfirmListener(this, address, position));
	}
}
