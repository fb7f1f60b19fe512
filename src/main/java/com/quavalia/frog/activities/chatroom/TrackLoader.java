/*
 * Fetches an activity's footprint points through the detail view's dataLoader on the worker, then
 * hands the ResponseBean to onResult. A successful response replaces routePoints. A failed one
 * leaves the old points in place, and drawRoutePoints runs in both cases.
 */
package com.quavalia.frog.activities.chatroom;

import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;

import java.util.ArrayList;

/** 活动轨迹点加载器 */
final class TrackLoader extends BackgroundWorker {
	private ActivityDetailView activity;

	TrackLoader(final ActivityDetailView activity) {
		super();

		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onResult(final Object object) {
		final ResponseBean response = (ResponseBean) object;

		if (response.isSuccess()) {
			// 载入轨迹点集合
			activity.routePoints.clear();
			// The unchecked raw cast is why the method suppresses warnings; the response data must
			// be a list of whatever routePoints holds, or the cast fails here.
			activity.routePoints.addAll((ArrayList) response.getData());
		}

		// 绘制轨迹点
		ActivityDetailView.drawRoutePoints(activity);
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final Object doInBackground() {
		return activity.dataLoader.findUserFootprint(
				String.valueOf(1),
				activity.activity.getActivityId(), "");
	}
}
