/*
 * Callback StepDetector invokes once for each detected step.
 */
package com.quavalia.frog.records.steps;

public interface StepListener
{
	void onStepDetected();
}
