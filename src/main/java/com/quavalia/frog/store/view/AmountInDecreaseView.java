/*
 * Quantity stepper of minus and plus buttons around an editable number field. Clicks step the
 * value and disable a button at the minimum or maximum. setValue writes the text and notifies the
 * OnNumberChangeListener, and an AmountTextWatcher, attached once a maximum is set, rechecks the
 * buttons and clamps typed values.
 */
package com.quavalia.frog.store.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.quavalia.frog.R;
import com.quavalia.frog.store.listener.OnNumberChangeListener;

public class AmountInDecreaseView extends LinearLayout implements
		View.OnClickListener {
	private OnNumberChangeListener listener;
	private ImageButton decreaseButton, increaseButton;
	EditText editText;
	int minValue = 1;
	/**
	 * -1 means no upper limit, since onClick checks the maximum only when it is positive.
	 */
	int maxValue = -1;
	Context context;

	/**
	 * Builds no child views and leaves context null; the two-argument constructor used by layout
	 * inflation is the working one.
	 */
	public AmountInDecreaseView(Context context) {
		super(context, null, 0);
	}

	public AmountInDecreaseView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		this.context = context;
		View view = LayoutInflater.from(this.context).inflate(R.layout.view_amount, this);
		decreaseButton = (ImageButton) view.findViewById(R.id.decrease_button);
		increaseButton = (ImageButton) view.findViewById(R.id.increase_button);
		editText = (EditText) view.findViewById(R.id.amount_edittext);
		decreaseButton.setOnClickListener(this);
		increaseButton.setOnClickListener(this);
		disableDecreaseButton();
		editText.setOnEditorActionListener(new AmountEditorActionListener(this));
		// Runs before any listener can be registered, so the initial value is not reported.
		setValue(minValue);
	}

	final void disableDecreaseButton() {
		decreaseButton.setBackgroundResource(R.drawable.btn_cart_minus_disable);
		decreaseButton.setClickable(false);
	}

	final boolean isInputEmpty() {
		return TextUtils.isEmpty(editText.getText().toString().trim());
	}

	public final void enableDecreaseButton() {
		decreaseButton.setBackgroundResource(R.drawable.btn_cart_minus);
		decreaseButton.setClickable(true);
	}

	/**
	 * Each call attaches another watcher, so repeated calls make every edit run several.
	 */
	public final void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		editText.addTextChangedListener(new AmountTextWatcher(this));
	}

	public final void setOnNumberChangeListener(OnNumberChangeListener listener) {
		this.listener = listener;
	}

	public final void disableIncreaseButton() {
		increaseButton.setBackgroundResource(R.drawable.btn_cart_plus_disable);
		increaseButton.setClickable(false);
	}

	public final void setValue(int value) {
		assert value >= 0;
		editText.setText(String.valueOf(value));

		if (listener != null) {
			listener.onNumberChanged(value);
		}
	}

	public final void enableIncreaseButton() {
		increaseButton.setBackgroundResource(R.drawable.btn_cart_plus);
		increaseButton.setClickable(true);
	}

	/**
	 * Throws NumberFormatException on empty or non-numeric text, hence the isInputEmpty checks in
	 * onClick.
	 */
	public final int getValue() {
		return Integer.valueOf(editText.getText().toString());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.decrease_button:
			if (isInputEmpty()) {
				setValue(minValue);
			} else {
				// With maximum 3: at 3, minus re-enables plus and sets 2; at 2, plus sets 3 and
				// disables plus again.
				if (maxValue > 0 && getValue() == maxValue) {
					enableIncreaseButton();
				}

				setValue(getValue() - 1);
				if (getValue() == minValue) {
					disableDecreaseButton();
				}
			}
			break;
		case R.id.increase_button:
			if (isInputEmpty()) {
				setValue(minValue);
			} else {
				if (getValue() == minValue) {
					enableDecreaseButton();
				}

				setValue(getValue() + 1);
				if (maxValue > 0 && getValue() == maxValue) {
					disableIncreaseButton();
				}
			}
			break;
		default:
			break;
		}
	}
}
