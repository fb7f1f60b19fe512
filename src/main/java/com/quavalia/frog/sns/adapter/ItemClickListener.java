/*
 * Click handler for one friend-feed row. It records the clicked position in both the adapter and
 * the hosting WalkBarActivity, then opens the post detail when isSend is "2". Otherwise it shows
 * the failed-send toast for "1" and the in-sending toast for any other value.
 */
package com.quavalia.frog.sns.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.activity.WalkBarActivity;
import com.quavalia.frog.sns.activity.WalkBarInfoActivity;
import com.quavalia.frog.sns.feed.FeedSummaryView;
import com.quavalia.frog.system.database.AppHelper;

final class ItemClickListener implements View.OnClickListener {
	private FriendListAdapter adapter;
	private final int position;
	private final FeedSummaryView holder;
	ItemClickListener(FriendListAdapter adapter, int position, FeedSummaryView holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		adapter.selectedPosition = position;
		((WalkBarActivity)adapter.context).selectedIndex=position;
		if ("2".equals(holder.feed.getIsSend())) {
			Bundle data = new Bundle();
			// The detail screen receives the activity's circles entry at the same position, not
			// the adapter's item, and is started with request code 2.
			data.putSerializable("circleBean", ((WalkBarActivity)adapter.context).circles.get(position));
			AppUtils.startActivityForResult((Activity) adapter.context, WalkBarInfoActivity.class, data, 2);
		} else if("1".equals(holder.feed.getIsSend())){
			AppHelper.showToast(adapter.context, adapter.context.getString(R.string.failed_send));
		}else{
			AppHelper.showToast(adapter.context, adapter.context.getString(R.string.isinsending));
		}
	}}
