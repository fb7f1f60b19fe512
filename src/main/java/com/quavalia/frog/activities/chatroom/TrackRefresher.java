/*
 * Re-queries an activity's path points through the detail view's locator, runs on the
 * ExecutorService passed in, and redraws the route on the map view. A result replaces routePoints
 * only when it holds more points than are already stored, so a shorter or empty reply never
 * discards points already loaded.
 */
package com.quavalia.frog.activities.chatroom;

import com.quavalia.frog.R;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.Logger;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/** 活动轨迹点自动更新线程 */
final class TrackRefresher extends BackgroundWorker {
	private ActivityDetailView activity;

	TrackRefresher(final ActivityDetailView activity,
			ExecutorService pAlternative) {
		super(pAlternative);

		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onResult(final Object object) {
		final ArrayList paths = (ArrayList) object;

		// 载入轨迹点集合
		if (paths.size() > activity.routePoints.size()) {
			activity.routePoints.clear();
			activity.routePoints.addAll(paths);
		}

		// 如果轨迹点不止一个则开始绘制路径
		if (activity.routePoints.size() > 1) {
			// A route needs two or more points: with one point nothing is drawn, and with zero
			// nothing is drawn and the empty case is logged.
			activity.mapView.drawRoute(
					activity.getResources().getColor(R.color._82c), 8,
					activity.routePoints);
		}

		if (activity.routePoints.size() == 0) {
			Logger.log("轨迹点没有数据。。。。。。。。。。。。。。");
		}
	}

	@Override
	protected final void onPrepare() {
	}

	@Override
	protected final Object doInBackground() {
		return activity.locator.queryActivityPaths(activity.activity.getActivityId(),
				"", "0");
	}
}
