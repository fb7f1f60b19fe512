/*
 * Loads groups, then checks the connection. If it is down, the task waits five seconds and calls
 * openConnection again instead of reporting login success. An interrupt during that wait ends the
 * attempt with no retry.
 */
package com.quavalia.frog.im.service;

import com.quavalia.frog.im.task.InterruptibleTask;

final class OpenConnectionTask extends InterruptibleTask {
	private IMService service;

	OpenConnectionTask(IMService paramIMService) {
		this.service = paramIMService;
	}

	@Override
	public final void run() {
		super.run();
		this.service.loadGroups();
		if (!ConnectionManager.isConnected()) {
			try {
				// 未连接时等待后重新连接
				Thread.sleep(5000L);
				this.service.openConnection();
				return;
			} catch (InterruptedException localInterruptedException) {
				localInterruptedException.printStackTrace();
				return;
			}
		}
		IMService.handleLoginSuccess(this.service);
		IMService.resetReconnecting(this.service, false);
	}
}
