/*
 * Drives the recorder's level loop. Message 0 reports state 0 and schedules the first
 * AmplitudePoller run after 100 ms, message 1 only reschedules it, and message 2 reports state 2
 * and removes any pending poller run. Messages that arrive while no listener is set are dropped,
 * so no polling starts.
 */
package com.quavalia.frog.im.data;

import android.os.Handler;
import android.os.Message;

final class RecorderHandler extends Handler {
	private AudioRecorder recorder;

	RecorderHandler(AudioRecorder audioRecorder) {
		recorder = audioRecorder;
	}

	@Override
	public final void handleMessage(Message message) {
		if (recorder.listener != null)
			switch (message.what) {
			case 0:
				RecorderListener obj = recorder.listener;
				String s = recorder.fileName;
				double d = recorder.getAmplitude();
				long l = recorder.elapsed;

				obj.onProgress(0, d);
				recorder.handler.postDelayed(recorder.amplitudeRunnable, 100L);
				break;
			
			case 1:
				recorder.handler.postDelayed(recorder.amplitudeRunnable, 100L);
				break;
			
			case 2:
				RecorderListener obj1 = recorder.listener;
				String s1 = recorder.fileName;
				double d1 = recorder.getAmplitude();
				long l1 = recorder.elapsed;

				obj1.onProgress(2, d1);
				recorder.handler.removeCallbacks(recorder.amplitudeRunnable);
				break;
			}
	}
}
