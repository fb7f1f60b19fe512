package com.quavalia.frog.system.image;

import android.os.Handler;

import java.util.Random;
import java.util.concurrent.ExecutorService;

public abstract class BackgroundWorker {

	boolean cancelled = false;
	int token;

	private Thread worker;
	Handler handler = new WorkerHandler(this);

	/**
	 * token is random in [0, 100000) and tags this worker's result message. onPrepare and the work
	 * run once the subclass constructor has stored the fields they read: both are posted to the
	 * handler of the thread that creates the worker.
	 */
	public BackgroundWorker() {
		token = new Random().nextInt(100000);
		worker = createThread();
		handler.post(() -> {
			onPrepare();
			worker.start();
		});
	}

	public BackgroundWorker(ExecutorService executor) {
		// token keeps its default of 0 on this path.
		worker = createThread();
		handler.post(() -> {
			onPrepare();
			executor.submit(worker);
		});
	}

	private Thread createThread() {
		return new Thread(new WorkerRunnable(this));
	}

	protected abstract void onPrepare();

	protected abstract void onResult(Object obj);

	protected abstract Object doInBackground();

	public final void cancel() {
		// The flag is what stops delivery. The interrupt only reaches a thread that was actually
		// started.
		cancelled = true;
		if (worker != null) {
			worker.interrupt();
		}
	}

}
