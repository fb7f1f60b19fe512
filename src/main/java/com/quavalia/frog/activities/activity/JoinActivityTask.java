/*
 * Signs the user up for the activity on an ActivitiesInfoActivity and routes the server's answer.
 * After a cancelable wait dialog, the work step calls activityModel.addSignup with the activity
 * id. The result step opens OrderInfoActivity with request code 3 when the order costs more than
 * 0, calls startOrderPayment for a free order, or opens ValidationUserInfoActivity with request
 * code 2 when the server asks for more user details.
 */
package com.quavalia.frog.activities.activity;

import android.os.Bundle;

import com.base.app.util.AppUtils;
import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.JsonUtils;
import com.quavalia.frog.system.image.LoadingDialog;

import java.util.HashMap;

import org.json.JSONException;

/**
 * <p>Description:加入活动</p>
 */
final class JoinActivityTask extends BackgroundWorker 
{
	private ActivitiesInfoActivity activity;
	JoinActivityTask(ActivitiesInfoActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	protected final void onPrepare()
	{
		LoadingDialog.showLoadingCancelable(activity, activity.getString(R.string.s_common_wait), true);
	}

	@Override
	protected final Object doInBackground() 
	{
		return activity.activityModel.addSignup(activity.activityBean.getId(), "");
	}

	@Override
	protected final void onResult(final Object result) 
	{
		LoadingDialog.dismissLoading();
		ResponseBean response = (ResponseBean) result;
		if (response.isSuccess()) {
			OrderBean orderBean = (OrderBean) response.getData();
			// 订单金额大于0时进入订单界面，否则直接处理订单
			if (orderBean.getTotalCost() > 0) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("orderbean", orderBean);
				AppUtils.startActivityForResult(activity, OrderInfoActivity.class, bundle, 3);
			} else {
				ActivitiesInfoActivity.startOrderPayment(activity, orderBean);
			}
		} else {
			// Status 60074 carries a JSON object in its info text instead of a message; its card,
			// name and size entries decide which validation state to request.
			if (response.getStatus() == 60074) {
				// 需要补充用户信息
				JsonUtils jUtils = new JsonUtils();
				HashMap<String, String> userInfo;
				try {
					userInfo = JsonUtils.toMap(response.getInfo());
					// Trace: g.a true for card and name but false for size gives 2; g.a false for
					// card or name gives 1 when g.a is true for size, else 3; g.a true for all
					// three leaves -1 and no screen opens.
					int flag = -1;
					if (g.a(userInfo.get("card")) && g.a(userInfo.get("name"))) {
						if (!g.a(userInfo.get("size"))) {
							flag = 2;
						}
					} else {
						if (g.a(userInfo.get("size"))) {
							flag = 1;
						} else {
							flag = 3;
						}
					}
					if (flag > 0) {
						Bundle bundle = new Bundle();
						bundle.putInt("vaildstate", flag);
						AppUtils.startActivityForResult(activity, ValidationUserInfoActivity.class, bundle, 2);
					}
				} catch (JSONException e) {
					// Malformed info text is logged and shown as the server message. No screen opens.
					e.printStackTrace();
					AppHelper.showToast(activity, response.getInfo());
				}
			} else if (response.getStatus() == 60076) {
				OrderBean orderBean = (OrderBean) response.getData();
				if (orderBean.getTotalCost() > 0) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("orderbean", orderBean);
					AppUtils.startActivityForResult(activity, OrderInfoActivity.class, bundle, 3);
				} else {
					ActivitiesInfoActivity.startOrderPayment(activity, orderBean);
				}
			} else {
				AppHelper.showToast(activity, response.getInfo());
			}
		}
	}
}
