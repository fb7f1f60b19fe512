/*
 * Creates a group room through AppUtils with the name, subject, keyword, notice and portrait given
 * at construction, using the current user as owner. It then broadcasts either a failure action or
 * a success action that carries the returned group id.
 */
package com.quavalia.frog.im.service;

import com.quavalia.frog.R;
import android.content.Intent;

import com.im.xmpp.util.AppUtils;
import com.quavalia.frog.system.interf.TApplication;

final class CreateGroupTask implements Runnable {
	private final String groupName;
	private final String groupSubject;
	private final String groupKeyword;
	private final String groupNotice;
	private final String groupPortrait;
	private IMService service;

	CreateGroupTask(IMService paramIMService, String paramString1,
			String paramString2, String paramString3, String paramString4,
			String paramString5) {
		this.service = paramIMService;
		this.groupName = paramString1;
		this.groupSubject = paramString2;
		this.groupKeyword = paramString3;
		this.groupNotice = paramString4;
		this.groupPortrait = paramString5;
	}

	public final void run() {
		// The owner JID is userNo@serviceName; for example, user 1001 on service S gives 1001@S.
		String str1 = TApplication.dataManager.getUserNo() + "@"
				+ ConnectionManager.connection.getServiceName();
		String result = AppUtils.createGroup(this.groupName,
				this.groupSubject, this.groupKeyword, str1,
				this.groupNotice, this.groupPortrait,
				ConnectionManager.connection);
		Intent localIntent = new Intent();
		// A result of "0" means failure; any other string is taken as the new group id and sent
		// under the resource-named key.
		if (result.equals("0"))
			localIntent
					.setAction("com.quavalia.frog.im.service.creategroupfail");
		else {
			localIntent.putExtra(this.service.getString(R.string.intent_key_group_id), result);
			localIntent
					.setAction("com.quavalia.frog.im.service.creategroupsuccess");
		}
		this.service.sendBroadcast(localIntent);
	}
}
