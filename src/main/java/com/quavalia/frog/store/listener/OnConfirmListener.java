package com.quavalia.frog.store.listener;

import android.app.Dialog;

public interface OnConfirmListener {

	/**
	 * 调用确认操作监听器
	 * 
	 * @param dialog
	 * @param value
	 * @param overlimit
	 */
	public void onConfirm(Dialog dialog, int value, boolean overlimit);
}
