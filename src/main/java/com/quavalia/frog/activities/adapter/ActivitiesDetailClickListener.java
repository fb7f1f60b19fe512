/*
 * Click handler for a row's action button in MyActivitiesAdapter: it opens
 * MyActivitiesInfoActivity and passes the bean at its bound position in a Bundle.
 */
package com.quavalia.frog.activities.adapter;

import android.os.Bundle;
import android.view.View;

import com.quavalia.frog.activities.activity.MyActivitiesInfoActivity;
import com.base.app.util.AppUtils;

import java.io.Serializable;

/**
 * 活动详情点击事件监听器
 * 
 */
final class ActivitiesDetailClickListener implements View.OnClickListener {
	private MyActivitiesAdapter adapter;
	private final int position;

	ActivitiesDetailClickListener(MyActivitiesAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		// The list element is cast to Serializable, so the bean type must implement it or this
		// line throws ClassCastException at click time.
		bundle.putSerializable("activitiesBean", (Serializable) adapter.items.get(position));
		AppUtils.startActivity(adapter.context, MyActivitiesInfoActivity.class,
				bundle);
	}
}
