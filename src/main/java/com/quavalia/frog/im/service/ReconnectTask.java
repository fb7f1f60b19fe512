/*
 * Thread that either reschedules the service's heartbeat task or cancels any pending heartbeat and
 * calls the service's reconnect. The package-visible constructor ignores its byte argument and
 * delegates to the private one.
 */
package com.quavalia.frog.im.service;

import com.github.mikephil.charting.charts.g;

final class ReconnectTask extends Thread {
	private IMService service;

	private ReconnectTask(IMService imService) {
		this.service = imService;
	}

	ReconnectTask(IMService imService, byte unused) {
		this(imService);
	}

	public final void run() {
		// Without account or password, try again in a minute
		if (g.a(this.service.account)
				|| g.a(this.service.password)) {
			this.service.handler.postDelayed(this.service.heartbeatTask,
					60000L);
			return;
		}
		if (this.service.heartbeatTask != null) {
			// The pending heartbeat is removed so it cannot fire while reconnect runs.
			this.service.handler.removeCallbacks(this.service.heartbeatTask);
		}
		this.service.reconnect();
	}
}
