/*
 * Runnable that QqShare.shareImagesToQq starts on a new thread; it passes the activity and the
 * prepared Bundle to TApplication.tencentAuth.b together with the owner's shareCallback.
 */
package com.quavalia.frog.share.qq;

import android.app.Activity;
import android.os.Bundle;

import com.quavalia.frog.system.interf.TApplication;

/**
 * 在后台线程中执行分享
 * 
 * @Title QqShareTask.java
 */
final class QqShareTask implements Runnable {
	private final Bundle params;
	private QqShare owner;
	private final Activity activity;

	QqShareTask(QqShare owner, Activity activity, Bundle params) {
		this.owner = owner;
		this.activity = activity;
		this.params = params;
	}

	@Override
	public final void run() {
		TApplication.tencentAuth.b(activity, params,
				owner.shareCallback);
	}
}
