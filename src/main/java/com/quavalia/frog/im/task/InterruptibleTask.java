/*
 * A Runnable whose cancel interrupts the thread that ran it; subclasses must call super.run() to
 * record that thread.
 */
package com.quavalia.frog.im.task;

public abstract class InterruptibleTask implements Runnable {

	private Thread worker;

	public final void cancel() {
		if (worker != null) {
			worker.interrupt();
		}
	}

	@Override
	public void run() {
		worker = Thread.currentThread();
	}

}
