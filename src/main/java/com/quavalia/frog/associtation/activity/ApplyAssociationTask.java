/*
 * Sends the association request from the info screen and closes that screen when the request ends.
 * doInBackground calls applyToJoinAssociation with the static association id, the screen's
 * adminFlag and an empty string. onResult shows the server's info as a toast and clears local
 * group data only on success. Either way it then broadcasts association_notify_agree, sets result
 * code 2 and finishes the screen.
 */
package com.quavalia.frog.associtation.activity;

import android.content.Intent;

import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;

final class ApplyAssociationTask extends BackgroundWorker {

	private AssociationInfoActivity infoActivity;

	ApplyAssociationTask(AssociationInfoActivity infoAct) {
		this.infoActivity = infoAct;
	}

	@Override
	protected final void onPrepare() {

	}

	@Override
	protected final Object doInBackground() {
		return this.infoActivity.associationService.applyToJoinAssociation(AssociationInfoActivity.associationId, this.infoActivity.adminFlag, "");
	}

	@Override
	protected final void onResult(Object result) {
		ResponseBean response = (ResponseBean) result;
		if (response.isSuccess()) {
			AppHelper.showToast(this.infoActivity, response.getInfo().toString());
			AssociationInfoActivity.clearGroupData(this.infoActivity);
		} else {
			AppHelper.showToast(this.infoActivity, response.getInfo().toString());
		}
		Intent intent = new Intent();
		intent.setAction("com.quavalia.frog.im.service.association_notify_agree");
		this.infoActivity.sendBroadcast(intent);
		this.infoActivity.setResult(2);
		this.infoActivity.finish();
	}
}
