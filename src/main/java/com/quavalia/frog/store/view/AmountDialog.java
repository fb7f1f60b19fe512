/*
 * Bottom-anchored purchase dialog for choosing a quantity. It flags when quantity times unit price
 * exceeds TApplication.dataManager.getWbTotal() and sets the confirm label to match. The flag
 * starts from quantity one in onCreate, is updated by AmountDialogChangeListener, and is reported
 * with the quantity through the OnConfirmListener.
 */
package com.quavalia.frog.store.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.quavalia.frog.R;
import com.quavalia.frog.store.listener.OnConfirmListener;
import com.quavalia.frog.system.interf.TApplication;

public final class AmountDialog extends Dialog implements
		View.OnClickListener {
	private OnConfirmListener onConfirmListener;
	/**
	 * Package-private so the listener classes in this package can update the label and flag.
	 */
	Button confirmButton;
	float price;
	boolean overLimit = false;
	private ImageView closeButton;
	private AmountInDecreaseView amountView;
	Context context;

	/**
	 * price must parse as a float, or Float.valueOf throws NumberFormatException.
	 */
	public AmountDialog(Context context, String price) {
		super(context, R.style.BottomDialogTheme);
		this.context = context;
		this.price = Float.valueOf(price);

	}

	/**
	 * amountView exists only after onCreate, so call this once the dialog is shown.
	 */
	public final void setAmount(final int amount) {
		amountView.setMaxValue(amount);
	}

	/**
	 * 设置确认操作监听器
	 * 
	 * @param listener
	 */
	public final void setOnConfirmListener(OnConfirmListener listener) {
		onConfirmListener = listener;
	}

	/**
	 * Only the confirm button uses this handler; it does not dismiss the dialog.
	 */
	@Override
	public final void onClick(final View view) {
		onConfirmListener.onConfirm(this, amountView.getValue(), overLimit);
	}

	@Override
	protected final void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.view_product_purchase);
		Window window = this.getWindow();
		window.setGravity(Gravity.BOTTOM);
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = display.getWidth(); // 设置屏幕最大宽度
		window.setAttributes(lp);

		confirmButton = (Button) findViewById(R.id.purchase_confirm_button);
		findViewById(R.id.purchase_message);
		closeButton = (ImageView) findViewById(R.id.close_button);
		amountView = (AmountInDecreaseView) findViewById(R.id.amount_view);

		confirmButton.setOnClickListener(this);
		closeButton.setOnClickListener(new DismissKeyboardListener(this));
		amountView.setOnNumberChangeListener(new AmountDialogChangeListener(this));

		// Example: price 30 against a balance of 100 is within the limit, so the normal label
		// shows.
		if (1.0f * price > TApplication.dataManager.getWbTotal()) {
			overLimit = true;
			confirmButton.setText(context.getString(R.string.button_bring_click));
		} else {
			overLimit = false;
			confirmButton.setText(context.getString(R.string.button_normal_purchase));
		}
	}
}
