package com.quavalia.frog.store.listener;

import android.app.Dialog;

public interface OnAddressSelectedListener {
	
	/**
	 * 调用地址选择监听器
	 * 
	 * @param dialog
	 * @param province
	 * @param city
	 * @param district
	 */
	public void onAddressSelected(Dialog dialog, String province, String city, String district);
}
