/*
 * Performs one tick of the register screen's code-button countdown. Each run lowers
 * countdownSeconds by one. While time remains, it reposts itself one second later; once the count
 * reaches zero, it re-enables the button.
 */
package com.quavalia.frog.system.activity;

final class RegisterCountdownRunnable implements Runnable{
	private RegisterActivity activity;
	RegisterCountdownRunnable(RegisterActivity activity){
		this.activity = activity;}
	@Override
	public void run(){
		activity.countdownSeconds --;
		// Using <= also ends a count that starts at zero or below, since one decrement takes it
		// under zero.
		if(activity.countdownSeconds <= 0){
			RegisterActivity.setCodeButtonEnabled(activity, true);
			activity.handler.removeCallbacks(activity.countdownTask);
			}
		else{
			RegisterActivity.setCodeButtonEnabled(activity, false);
			activity.handler.postDelayed(activity.countdownTask, 1000L);}
		}}
