/*
 * Creates one single-thread executor per holder on the first request and returns that same
 * executor afterwards, so submitted tasks run one at a time in submission order.
 */
package com.quavalia.frog.system.image;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder {
	
	private ExecutorService executor;
	
	public final ExecutorService getExecutor() {
		if (executor == null) {
			executor = Executors.newSingleThreadExecutor();
		}
		return executor;
	}
	
}
