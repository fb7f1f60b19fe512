/*
 * Rechecks the stepper buttons after each text change and clamps the value to maxValue; empty text
 * is ignored. With maxValue 5, typing 9 calls setValue(5), whose own text change re-enters this
 * watcher and enables plus, after which the outer call disables it.
 */
package com.quavalia.frog.store.view;

import android.text.Editable;
import android.text.TextWatcher;

final class AmountTextWatcher implements TextWatcher {
	private AmountInDecreaseView amountView;
	
	AmountTextWatcher(AmountInDecreaseView amountView) {
		this.amountView = amountView;
	}

	@Override
	public final void afterTextChanged(final Editable editable) {
		if (editable.length() > 0) {
			int number = Integer.valueOf(editable.toString());
			if (number > 1) {
				amountView.enableDecreaseButton();
			} else {
				amountView.disableDecreaseButton();
			}

			if (number > amountView.maxValue) {
				amountView.setValue(amountView.maxValue);
				amountView.disableIncreaseButton();
			} else {
				amountView.enableIncreaseButton();
			}
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		
	}
}
