/*
 * A tap on the goods error view removes it and attaches a loading view as the new contentView, so
 * the next load result can remove that view in turn.
 */
package com.quavalia.frog.store.activity;

import android.view.View;

final class RetryGoodsInfoListener implements View.OnClickListener {
	private GoodsInfoLoadTask task;

	RetryGoodsInfoListener(GoodsInfoLoadTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(View v) {
		task.activity.removeContentView(task.activity.contentView);
		task.activity.contentView = task.activity.createLoadingView();
		task.activity.addContentView(task.activity.contentView);
	}
}
