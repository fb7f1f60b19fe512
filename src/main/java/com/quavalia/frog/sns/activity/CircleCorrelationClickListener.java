/*
 * Handles a tap on the correlation header: it opens CorrelationMessageActivity with message type
 * "0", marks type-"0" articles read in MessageDao, then removes the header from the list and
 * clears the activity's header-added flag.
 */
package com.quavalia.frog.sns.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.message.MessageDao;

final class CircleCorrelationClickListener implements View.OnClickListener {

	private CircleActivity activity;

	CircleCorrelationClickListener(CircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		final Bundle	bundle = new Bundle();
		bundle.putString(this.activity.getString(R.string.newMessageType), "0");

		AppUtils.startActivity(this.activity, CorrelationMessageActivity.class,
				bundle);
		new MessageDao().markArticlesRead("0");
		((ListView)this.activity.listView.getContentView()).removeHeaderView(this.activity.correlationHeader);
		// Resetting the flag keeps the activity's record in step with the header just removed.
		CircleActivity.clearHeaderAdded(this.activity, false);
	}
	
}
