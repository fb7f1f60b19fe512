/*
 * Connects to the host and port held by TApplication, logs in with the service's stored account
 * and password, then starts the service's listeners; with no account set, run does nothing.
 */
package com.quavalia.frog.im.service;

import com.quavalia.frog.system.interf.TApplication;

final class ConnectTask implements Runnable {
	private IMService service;

	ConnectTask(IMService imservice) {
		this.service = imservice;
	}

	public final void run() {
		if (this.service.account != null) {
			this.service.xmppManager.connect(TApplication.chatHost, TApplication.chatPort);
			ConnectionManager manager = this.service.xmppManager;
			manager.login(this.service.account, this.service.password);
			IMService.startListeners(this.service);
		}
	}
}
