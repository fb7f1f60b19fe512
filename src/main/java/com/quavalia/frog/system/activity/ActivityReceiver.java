/*
 * Broadcast receiver that passes every intent it receives, with its context, to the
 * handleBroadcast method of the activity that created it.
 */
package com.quavalia.frog.system.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ActivityReceiver extends BroadcastReceiver {

	private BaseActivity baseActivity;

	ActivityReceiver(BaseActivity baseActivity) {
		super();
		this.baseActivity = baseActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.baseActivity.handleBroadcast(context, intent);
	}
}
