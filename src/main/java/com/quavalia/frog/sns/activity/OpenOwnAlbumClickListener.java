/*
 * Opens the current user's own album. It packs the user's nickname, portrait and id into a bundle
 * and starts PersonalAlbumActivity for a result with request code 9.
 */
package com.quavalia.frog.sns.activity;

import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.TApplication;

final class OpenOwnAlbumClickListener implements View.OnClickListener {
	private CircleActivity activity;

	OpenOwnAlbumClickListener(CircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		// The keys are the text of string resources, so the receiving activity must read them with
		// the same resource strings.
		bundle.putString(activity.getString(R.string.personal_album),
				TApplication.dataManager.getNickname());
		bundle.putString(activity.getString(R.string.album_cover),
				TApplication.dataManager.getPortrait());
		bundle.putString(activity.getString(R.string.post_attr_id),
				TApplication.dataManager.getId());
		AppUtils.startActivityForResult(activity,
				PersonalAlbumActivity.class, bundle, 9);
	}
}
