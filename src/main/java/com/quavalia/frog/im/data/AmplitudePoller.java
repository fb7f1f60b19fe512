/*
 * Repeating level probe: each run reports state 1 with the smoothed amplitude to the recorder's
 * listener. It then reposts itself on the recorder's handler 100 ms later, until RecorderHandler's
 * stop message removes it.
 */
package com.quavalia.frog.im.data;

final class AmplitudePoller implements Runnable {
	private AudioRecorder recorder;

	AmplitudePoller(AudioRecorder ffrecorder) {
		recorder = ffrecorder;
	}

	@Override
	public final void run() {
		RecorderListener listener1 = recorder.listener;
		String filename = recorder.fileName;
		double amplitude = recorder.getAmplitude();
		long elapsed = recorder.elapsed;

		listener1.onProgress(1, amplitude);
		recorder.handler.postDelayed(recorder.amplitudeRunnable, 100L);

	}
}
