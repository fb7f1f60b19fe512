/*
 * Runs on the thread whose looper the handler was created on. It passes a result to the worker's
 * onResult only when the message carries the worker's token and the worker was not cancelled.
 */
package com.quavalia.frog.system.image;

import android.os.Handler;
import android.os.Message;

final class WorkerHandler extends Handler {
	
	private BackgroundWorker worker;
	
	WorkerHandler(BackgroundWorker worker) {
		this.worker = worker;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		if ((worker.token == msg.what) && (!worker.cancelled)) {
			worker.onResult(msg.obj);
		}
	}

}
