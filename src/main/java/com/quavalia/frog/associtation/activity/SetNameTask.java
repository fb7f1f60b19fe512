/*
 * Sends the new association name to the server in the background. On success it updates the chat
 * title and closes the rename screen with the name as its result.
 */
package com.quavalia.frog.associtation.activity;

import android.content.Intent;

import com.quavalia.frog.R;
import com.quavalia.frog.associtation.service.AssociationApi;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.TApplication;

final class SetNameTask extends BackgroundWorker {
	private SetAssociationNameActivity activity;

	SetNameTask(SetAssociationNameActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final void onResult(Object result) {
		// The loading dialog is dismissed for both outcomes.
		LoadingDialog.dismissLoading();
		ResponseBean response = (ResponseBean) result;

		// On success the new name is pushed to imManager and returned under the
		// class_string_key_associationbean key with RESULT_OK (-1).
		if (response.isSuccess()) {
			AppHelper.showToast(activity,
					activity.getString(R.string.setting_ok));
			TApplication.imManager
					.setChatObjectNick(activity.associationName);
			Intent intent = new Intent();
			intent.putExtra(activity.getString(R.string.class_string_key_associationbean),
					activity.associationName);
			activity.setResult(-1, intent);
			activity.finish();
		} else {
			// On failure the server's message shows and the screen stays open with the typed name,
			// so the user can save again.
			AppHelper.showToast(activity, response.getInfo());
		}
	}

	@Override
	protected final Object doInBackground() {
		new AssociationApi();
		// Only the name is sent and the last two arguments are empty strings, whereas
		// UpdateAssociationTask sends the intro in the fourth place.
		return AssociationApi.updateAssociationInfo(
				activity.associationId, activity.associationName, "", "");
	}
}
