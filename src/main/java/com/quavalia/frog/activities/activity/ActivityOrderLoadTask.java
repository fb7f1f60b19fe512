/*
 * Sends a payment-info update for an order the detail screen already holds, then opens the apply
 * dialog with the activity the server returns. The wait dialog here is shown with false where the
 * join and cancel tasks pass true. The work step calls activityModel.updatePayInfo with the order
 * id and "0", and the result step dismisses the dialog before reading the ResponseBean.
 */
package com.quavalia.frog.activities.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.ActivitiesBean;
import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;

/**
 * <p>Description:创建订单</p>
 */
final class ActivityOrderLoadTask extends BackgroundWorker
{
	private ActivitiesInfoActivity activity;
	private final OrderBean orderBean;
	ActivityOrderLoadTask(ActivitiesInfoActivity activity, OrderBean orderBean) {
		super();
		this.activity = activity;
		this.orderBean = orderBean;
	}
	
	@Override
	protected final void onPrepare()
	{
		LoadingDialog.showLoadingCancelable(activity, activity.getString(R.string.s_common_wait), false);
	}

	@Override
	protected final Object doInBackground() 
	{
		return activity.activityModel.updatePayInfo(orderBean.getOrderId(), "0");
	}

	@Override
	protected final void onResult(final Object result) 
	{
		LoadingDialog.dismissLoading();
		ResponseBean response = (ResponseBean) result;
		if (response.isSuccess()) {
			// A success with no data is reported like a failure: the server text goes into a long
			// toast and no dialog opens.
			if (response.getData() != null) {
				ActivitiesBean joinBean = (ActivitiesBean) response.getData();
				// The sign-up count passed on comes from the held orderBean, not from the returned
				// ActivitiesBean.
				ActivitiesInfoActivity.openApplyDialog(activity, joinBean, orderBean.getSignUpNumber());
			} else {
				AppHelper.showLongToast(activity, response.getInfo());
			}
		} else {
			AppHelper.showLongToast(activity, response.getInfo());
		}
	}
}
