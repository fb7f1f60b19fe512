/*
 * One tick of the one-second resend countdown: it decrements the activity's remaining count and
 * reposts itself until the count reaches zero, then re-enables the code button.
 */
package com.quavalia.frog.system.activity;

final class PhoneCountdownTask implements Runnable {
    private UpdatePhoneActivity activity;

    PhoneCountdownTask(UpdatePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Example: with 2 remaining, this tick leaves 1, which is above zero, so the tick is
        // reposted. The next tick leaves 0, which falls through and enables the button.
        activity.countdownRemaining = activity.countdownRemaining - 1;
        if (activity.countdownRemaining > 0) {
            activity.setCodeButtonEnabled(false);
            activity.handler.postDelayed(activity.countdownRunnable, 1000);
            return;
        }
        activity.setCodeButtonEnabled(true);
        // Clears any tick still queued, so the button cannot be disabled again after the countdown
        // ends.
        activity.handler.removeCallbacks(activity.countdownRunnable);
    }
}
