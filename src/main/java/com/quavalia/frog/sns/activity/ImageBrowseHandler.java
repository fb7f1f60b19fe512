/*
 * Shows a toast on the activity for messages whose what is 1, using msg.obj's text; every other
 * message code is ignored.
 */
package com.quavalia.frog.sns.activity;

import android.os.Handler;
import android.os.Message;

import com.quavalia.frog.system.database.AppHelper;

final class ImageBrowseHandler extends Handler {
	/**
	 * Held for the life of the handler so each toast has a context to show on.
	 */
	private ImageBrowseActivity activity;

	ImageBrowseHandler(ImageBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			AppHelper.showToast(activity, msg.obj.toString());
		}
	}
}
