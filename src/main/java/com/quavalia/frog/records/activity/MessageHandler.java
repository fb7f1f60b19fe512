/*
 * Applies messages posted to the records activity's handler: code 1001 stores the live step count
 * from arg1 and rebuilds today's page, code 801 reloads all seven days, and both do nothing until
 * the pager adapter exists.
 */
package com.quavalia.frog.records.activity;

import android.os.Handler;
import android.os.Message;

import com.quavalia.frog.system.image.Logger;

/**
 * Handler for records activity messages
 */
final class MessageHandler extends Handler {
	private RecordsActivity activity;
	
	MessageHandler( RecordsActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg){
		switch (msg.what) {
		case 1001:
			// 步数更新
			activity.steps = msg.arg1;
			Logger.log("msgHandler步数==〉〉" + activity.steps);
			if (activity.adapter != null) {
				activity.updateTodayData();
				activity.adapter.notifyDataSetChanged();
			}
			break;
		case 801:
			if ( activity.adapter != null ) {
				activity.loadWeekData();
				activity.adapter.notifyDataSetChanged();
			}
			break;
		}
	}
}
