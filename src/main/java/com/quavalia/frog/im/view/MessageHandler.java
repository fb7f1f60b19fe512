/*
 * Handler created by GroupListView; it reads each message's what code and takes no other action.
 */
package com.quavalia.frog.im.view;

import android.os.Handler;
import android.os.Message;

/**
 * 消息响应处理器
 */
final class MessageHandler extends Handler{
	
	MessageHandler(GroupListView groupListView) {
	}

	@Override
	public void handleMessage(Message msg) {
		int what = msg.what;
	}
}
