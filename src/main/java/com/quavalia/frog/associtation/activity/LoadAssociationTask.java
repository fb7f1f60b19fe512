/*
 * Reports the association shown on the info screen. doInBackground calls GroupApi.reportGroup with
 * the association id and "1". onResult shows a long toast with the association_complain_success
 * text on success and with the server's info otherwise. The info screen starts it from
 * reportAssociation, which menu index 0 calls.
 */
package com.quavalia.frog.associtation.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

final class LoadAssociationTask extends BackgroundWorker {

	private AssociationInfoActivity infoActivity;

	LoadAssociationTask(AssociationInfoActivity infoAct) {
		this.infoActivity = infoAct;
	}

	@Override
	protected final void onPrepare() {

	}

	@Override
	protected final Object doInBackground() {
		GroupApi groupAction = new GroupApi();
		return groupAction.reportGroup(this.infoActivity.associationData.getAssociationId(), "1");
	}

	@Override
	protected final void onResult(Object result) {
		ResponseBean response = (ResponseBean) result;
		if (response.isSuccess()) {
			AppHelper.showLongToast(this.infoActivity, this.infoActivity.getString(R.string.association_complain_success));// 投诉成功
		} else {
			AppHelper.showLongToast(this.infoActivity, response.getInfo());
		}
	}
}
