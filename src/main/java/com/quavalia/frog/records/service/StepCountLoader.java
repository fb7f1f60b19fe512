/*
 * Loads today's stored step total into the owning StepService, replacing its in-memory stepCount,
 * and logs the value; StepService hands it to AppUtils.execute during onCreate.
 */
package com.quavalia.frog.records.service;

import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.Logger;

final class StepCountLoader implements Runnable {
	private StepService service;

	StepCountLoader(StepService stepService) {
		service = stepService;
	}

	@Override
	public final void run() {
		this.service.stepCount = this.service.stepRecorder
				.countSteps(
						DateUtils.formatNow("yyyy-MM-dd"),
						null);
		Logger.log(this.service.stepCount + "");
	}
}
