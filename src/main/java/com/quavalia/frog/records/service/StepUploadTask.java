/*
 * Every fifteen minutes, moves the queued step timestamps into the database and refreshes the
 * daily summaries, then reschedules itself on the service handler.
 */
package com.quavalia.frog.records.service;

import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.Logger;

import java.util.ArrayList;
import java.util.List;

final class StepUploadTask implements Runnable {
	private StepService service;

	StepUploadTask(StepService stepService) {
		this.service = stepService;
	}

	@Override
	public final void run() {

		Logger.log(this.service.stepTimestamps.size() + "");
		if (this.service.stepTimestamps.size() > 0) {
			// Copying and then clearing means steps detected afterwards start a new batch and are
			// not inserted a second time.
			final List<Long> stepTimes = new ArrayList<Long>();
			stepTimes.addAll(this.service.stepTimestamps);
			this.service.stepTimestamps.clear();

			// Write steps into db.
			this.service.stepRecorder.insertSteps(stepTimes);

			// If any timestamp falls on another date, for example a step at 23:58 drained at
			// 00:10, yesterday's summary is rewritten too.
			boolean isCrossDate = false;
			for (Long stepTime : stepTimes) {
				String secondDateStr = DateUtils.formatTime(stepTime, "yyyy-MM-dd");
				String nowDataStr = DateUtils.formatNow("yyyy-MM-dd");
				if (!secondDateStr.equals(nowDataStr))
					isCrossDate = true;
			}
			if (isCrossDate) {
				// Cross date.
				String preDate = DateUtils.formatDaysAgo(1, "yyyy-MM-dd");
				String goalStr = String.valueOf(5000);
				this.service.stepRecorder.saveDailySummary(preDate, goalStr);
			}

			String goalStr = String.valueOf(5000);
			this.service.stepRecorder.saveDailySummary(DateUtils.formatNow("yyyy-MM-dd"), goalStr);

		}

		// Runs even when nothing was queued, which keeps the cycle going.
		this.service.handler.postDelayed(this.service.uploadTask, 900000l);
	}
}
