/*
 * Runnable that calls AppUtils.request for a user id over the shared XMPP connection and
 * broadcasts the boolean outcome with the sendresult action. The "memberuserno" extra tells a
 * receiver which member the result concerns.
 */
package com.quavalia.frog.im.service;

import android.content.Intent;

import com.im.xmpp.util.AppUtils;

final class SendResultTask implements Runnable {
	private IMService service;
	private final String jid;
	SendResultTask(IMService paramIMService, String paramString) {
		this.service = paramIMService;
		this.jid = paramString;
	}

	@Override
	public final void run() {
		boolean result = AppUtils.request(this.jid, ConnectionManager.connection);
		Intent localIntent = new Intent();
		localIntent.setAction("com.quavalia.frog.im.service.IMService.sendresult");
		localIntent.putExtra("sendRespon", result);
		// The stored id is a bare local part, so the service name is appended, e.g. "1001" on
		// service "host" becomes "1001@host".
		localIntent.putExtra("memberuserno", this.jid + "@"
				+ ConnectionManager.connection.getServiceName());
		this.service.sendBroadcast(localIntent);
	}
}
