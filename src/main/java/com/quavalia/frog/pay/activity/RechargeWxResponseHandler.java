package com.quavalia.frog.pay.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.system.database.AppHelper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付结果：成功后上报支付，否则提示失败，可重新选择支付。
 */
final class RechargeWxResponseHandler implements IWXAPIEventHandler {
	private RechargeActivity activity;

	RechargeWxResponseHandler(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReq(BaseReq req) {
	}

	@Override
	public final void onResp(BaseResp resp) {
		if (!activity.paying || activity.order == null) {
			return;
		}
		if (BaseResp.ErrCode.ERR_OK == resp.errCode) {
			new RechargeConfirmTask(activity);
		} else {
			activity.paying = false;
			AppHelper.showToast(activity, activity.getString(R.string.wx_fail));
		}
	}
}
