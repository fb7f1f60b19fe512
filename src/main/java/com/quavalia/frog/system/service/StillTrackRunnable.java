/*
 * Fires once per run and does not repost itself, so each GPS request needs its own post.
 */
package com.quavalia.frog.system.service;

import android.content.Intent;

/**
 * 轨迹点静止时请求一次 GPS 定位（LocationService 的 requestgpslocation），确认是否真的没有移动。
 */
final class StillTrackRunnable implements Runnable {
	private UploadTrackService service;

	StillTrackRunnable(UploadTrackService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		Intent intent = new Intent();
		// The action string must match the receiving filter exactly.
		intent.setAction("com.quavalia.frog.requestgpslocation");
		service.sendBroadcast(intent);
	}
}
