package com.quavalia.frog.system.service;

/**
 * 轨迹记录循环：每 shortInterval 记录一个轨迹点。elapsedTime 从第一个轨迹点起按实际经过的毫秒累加，
 * 没有定位时也照常计时。
 */
final class TrackRunnable implements Runnable {
	private UploadTrackService service;
	private long lastRunTime = 0;

	TrackRunnable(UploadTrackService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		long now = System.currentTimeMillis();
		// lastTime stays 0 until the first point is recorded, so timing starts with that point.
		if (service.lastTime > 0 && lastRunTime > 0) {
			service.elapsedTime += now - lastRunTime;
		}
		lastRunTime = now;
		service.recordTrackPoint();
		service.handler.postDelayed(this, service.shortInterval);
	}
}
