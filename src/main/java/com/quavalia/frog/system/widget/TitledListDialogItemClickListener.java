/*
 * Handles row clicks in the titled list dialog by reporting the position and matching string to
 * the callback.
 */
package com.quavalia.frog.system.widget;

import android.view.View;
import android.widget.AdapterView;

final class TitledListDialogItemClickListener implements AdapterView.OnItemClickListener {

	private CustomDialog dialog;
	private final DialogCallback callback;
	private final String[] items;

	TitledListDialogItemClickListener(CustomDialog dialog, DialogCallback callback, String[] items) {
		this.dialog = dialog;
		this.callback = callback;
		this.items = items;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// Nothing here dismisses the dialog, so the callback decides whether it closes.
		callback.onDialogClick(dialog, position, items[position]);
	}
}
