/*
 * Opens the activity detail screen for the card it was built with, passing the card's current id
 * and title with a fixed status of 1.
 */
package com.quavalia.frog.im.adapter;

import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.activities.activity.ActivitiesInfoActivity;

/**
 * @ClassName ActivityCardClickListener
 * @Description 活动营地详情链接
 */
final class ActivityCardClickListener implements View.OnClickListener {
	private ActivityCard item;

	ActivityCardClickListener(ActivityCard item) {
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();

		// 页面传值
		bundle.putString("activitiesID", item.activityId);
		bundle.putString("activitiesName", item.activityTitle);
		bundle.putInt("activitiesStatus", 1);
		// The fields are read at tap time, so a card whose last parse failed sends empty strings.
		AppUtils.startActivity(item.context, ActivitiesInfoActivity.class, bundle);
	}
}
