/*
 * Ticks ForgetPasswordActivity's send-code countdown by reposting the activity's countdownTask
 * every 1000 ms until the count runs out.
 */
package com.quavalia.frog.system.activity;

final class CountdownRunnable implements Runnable {

	private ForgetPasswordActivity activity = null;

	CountdownRunnable(final ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.countdownSeconds--;
		// At zero or below the button is re-enabled and pending ticks are removed. For example, a
		// count starting at 60 reposts 59 times and stops on the 60th run.
		if (0 >= this.activity.countdownSeconds) {
			ForgetPasswordActivity.updateSendCodeButton(this.activity, true);
			this.activity.handler.removeCallbacks(this.activity.countdownTask);
		} else {
			ForgetPasswordActivity.updateSendCodeButton(this.activity, false);
			this.activity.handler.postDelayed(this.activity.countdownTask, 1000);
		}
	}
}
