/*
 * Handles the keyboard's Done action in the amount field. Empty or whitespace-only input is reset
 * to the minimum, then the view loses focus and the soft keyboard is hidden.
 */
package com.quavalia.frog.store.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class AmountEditorActionListener implements TextView.OnEditorActionListener {
	private AmountInDecreaseView amountView;

	AmountEditorActionListener(AmountInDecreaseView amountView) {
		this.amountView = amountView;
	}

	@Override
	public final boolean onEditorAction(final TextView textView,
			final int actionID, final KeyEvent keyEvent) {
		// Only Done is consumed; returning false for other actions leaves them to the default
		// handling.
		boolean consumed = false;
		if (actionID == EditorInfo.IME_ACTION_DONE) {
			if (amountView.isInputEmpty()) {
				amountView.setValue(amountView.minValue);
			}
			
			amountView.clearFocus();
			InputMethodManager imm = (InputMethodManager) amountView.context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(amountView.editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			consumed = true;
		}
		return consumed;
	}
}
