/*
 * Loads correlation entries from MessageDao and, if there are any, broadcasts the first one under
 * the key_members extra with the circle_correlation_message action; an empty list sends nothing.
 */
package com.quavalia.frog.sns.activity;

import android.content.Intent;

import java.util.ArrayList;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.bean.UserInfoBean;
import com.quavalia.frog.sns.message.MessageDao;

final class CircleCorrelationBroadcastRunnable implements Runnable {

	private CircleActivity activity;

	CircleCorrelationBroadcastRunnable(CircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
        final ArrayList<UserInfoBean> list = new MessageDao().loadCorrelations(0, "0");
        if(list.size() > 0){
        	final Intent intent = new Intent();
        	// Only the first entry is sent; the rest of the loaded list is ignored.
        	intent.putExtra(this.activity.getString(R.string.key_members), list.get(0));
        	intent.setAction("com.quavalia.frog.im.service.circle_correlation_message");
        	this.activity.sendBroadcast(intent);
        }
	}
}
