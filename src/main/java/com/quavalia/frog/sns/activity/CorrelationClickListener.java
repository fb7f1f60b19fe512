/*
 * On a click, opens CorrelationMessageActivity with type "1", stored under the key named by the
 * newMessageType string resource. It then marks the stored type "1" articles read, detaches the
 * header from the list and resets the activity's loading state.
 */
package com.quavalia.frog.sns.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.message.MessageDao;

/**
 * Opens the walk bar messages about the user, marks them read and takes the header away.
 */
final class CorrelationClickListener implements View.OnClickListener {
	private WalkBarActivity activity;

	CorrelationClickListener(WalkBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		final Bundle bundle = new Bundle();
		bundle.putString(this.activity.getString(R.string.newMessageType), "1");
		AppUtils.startActivity(this.activity, CorrelationMessageActivity.class, bundle);
		MessageDao.markArticlesRead("1");
		((ListView) this.activity.listView.getContentView()).removeHeaderView(this.activity.headerView);
		WalkBarActivity.resetLoading(this.activity, false);
	}
}
