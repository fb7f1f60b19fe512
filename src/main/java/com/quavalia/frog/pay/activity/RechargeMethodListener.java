/*
 * Turns the tapped grid cell into a pay type string and calls pay. pay ignores the tap while an
 * earlier payment is still running or when no amounts are loaded. Any position other than 0 or 1
 * does nothing.
 */
package com.quavalia.frog.pay.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.ProgressListener;

/**
 * 选择支付方式：位置 0 支付宝，1 微信(需已安装微信)。
 */
final class RechargeMethodListener implements ProgressListener {
	private RechargeActivity activity;

	RechargeMethodListener(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgress(int position) {
		switch (position) {
		case 0:
			activity.pay("0");
			break;
		case 1:
			if (activity.wxApi.isWXAppInstalled()) {
				activity.pay("1");
			} else {
				AppHelper.showToast(activity, activity.getString(R.string.toast_not_install_wx));
			}
			break;
		default:
			break;
		}
	}
}
