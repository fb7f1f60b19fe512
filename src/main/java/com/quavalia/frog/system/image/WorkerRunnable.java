/*
 * Runs a worker's doInBackground off the handler's thread and sends the result tagged with its
 * token. Work is skipped if the worker is already cancelled, and the send is skipped if it was
 * cancelled in the meantime.
 */
package com.quavalia.frog.system.image;

import android.os.Message;

final class WorkerRunnable implements Runnable {

	private BackgroundWorker worker;

	WorkerRunnable(BackgroundWorker worker) {
		this.worker = worker;
	}

	@Override
	public final void run() {
		if (worker.cancelled) {
			return;
		}

		Message msg = worker.handler.obtainMessage();
		msg.what = worker.token;
		msg.obj = worker.doInBackground();

		if (!worker.cancelled) {
			worker.handler.sendMessage(msg);
		}
	}

}
