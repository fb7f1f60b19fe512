/*
 * Keeps the AmountDialog's overLimit flag and confirm label in step with the quantity. With price
 * 30 and balance 100, a quantity of 4 gives 120 and switches to the over-limit label, while 3
 * gives 90 and restores the normal one.
 */
package com.quavalia.frog.store.view;

import com.quavalia.frog.R;
import com.quavalia.frog.store.listener.OnNumberChangeListener;
import com.quavalia.frog.system.interf.TApplication;

final class AmountDialogChangeListener implements OnNumberChangeListener {
	private AmountDialog dialog;

	AmountDialogChangeListener(AmountDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onNumberChanged(final int numberValue) {
		if (numberValue * dialog.price > TApplication.dataManager.getWbTotal()) {
			dialog.overLimit = true;
			dialog.confirmButton.setText(dialog.context.getString(R.string.button_bring_click));
		} else {
			dialog.overLimit = false;
			dialog.confirmButton.setText(dialog.context.getString(R.string.button_normal_purchase));
		}
	}
}
