/*
 * Runs submitted InterruptibleTasks one at a time, in submission order, on one shared background
 * thread.
 */
package com.quavalia.frog.im.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {

	private static ExecutorService executor = Executors
			.newSingleThreadExecutor();

	public static void execute(InterruptibleTask task) {
		executor.submit(task);
	}

}
