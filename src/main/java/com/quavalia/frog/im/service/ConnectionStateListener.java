/*
 * Forwards Smack connection events to the callback held by the ConnectionManager: a normal close
 * reports success, a close on error reports failure with its exception, and a failed reconnection
 * reports finish. Reconnecting notices and reconnection success are ignored. Each method does
 * nothing while no callback is set.
 */
package com.quavalia.frog.im.service;

import org.jivesoftware.smack.ConnectionListener;

final class ConnectionStateListener implements ConnectionListener {
	private ConnectionManager manager;

	ConnectionStateListener(ConnectionManager paramConnectionManager) {
		this.manager = paramConnectionManager;
	}

	public final void connectionClosed() {
		if (this.manager.callback != null)
			this.manager.callback.onSuccess();
	}

	public final void connectionClosedOnError(Exception paramException) {
		if (this.manager.callback != null)
			this.manager.callback.onFailure(paramException);
	}

	public final void reconnectingIn(int paramInt) {
	}

	public final void reconnectionFailed(Exception paramException) {
		if (this.manager.callback != null)
			this.manager.callback.onFinish();
	}

	public final void reconnectionSuccessful() {
	}
}
