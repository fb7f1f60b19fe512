/*
 * Records microphone audio to an AMR-NB file in the app's voice directory and sends smoothed level
 * updates to a listener. startRecording posts message 0 to a RecorderHandler, which reports state
 * 0 and schedules an AmplitudePoller every 100 ms. stopRecording posts message 2, which reports
 * state 2 and cancels the poller. The handler and the poller read the package-private fields
 * directly, and no updates flow unless a listener is set before starting.
 */
package com.quavalia.frog.im.data;

import android.media.MediaRecorder;
import android.os.Handler;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.TApplication;

import java.io.File;
import java.io.IOException;

public final class AudioRecorder {
	/**
	 * Three sets of six drawable ids each, exposed as public constants for callers.
	 */
	public static final int[] volumeFrames = {
			R.drawable.volume_frame_1, R.drawable.volume_frame_2,
			R.drawable.volume_frame_3, R.drawable.volume_frame_4,
			R.drawable.volume_frame_5, R.drawable.volume_frame_6 };;
	public static final int[] alternateFrames = {
			R.drawable.alternate_frame_1, R.drawable.alternate_frame_2,
			R.drawable.alternate_frame_3, R.drawable.alternate_frame_4,
			R.drawable.alternate_frame_5, R.drawable.alternate_frame_6 };
	public static final int[] idleFrames = { R.drawable.idle_frame_1,
			R.drawable.idle_frame_2, R.drawable.idle_frame_3,
			R.drawable.idle_frame_4, R.drawable.idle_frame_5,
			R.drawable.idle_frame_6 };
	/**
	 * The previous output of getAmplitude, which is the memory of its exponential smoothing.
	 */
	private double smoothedAmplitude;
	private long startTime;
	private long stopTime;
	
	long elapsed;
	private MediaRecorder recorder;
	RecorderListener listener;
	String fileName;
	private boolean recording;
	private boolean started;
	Handler handler;
	Runnable amplitudeRunnable;
	private long duration;

	public AudioRecorder() {
		smoothedAmplitude = 0;
		elapsed = 0;
		duration = 0;
		recording = false;
		// started stays true until a start() call fails, so isStarted returns true before any
		// recording has happened.
		started = true;

		handler = new RecorderHandler(this);
		amplitudeRunnable = new AmplitudePoller(this);
	}

	public final void startRecording() {
		if (!recording) {
			startTime = System.currentTimeMillis();
			stopTime = -1;
			// The name is the current time in milliseconds plus ".t"; getFileName later returns
			// this same name.
			fileName = System.currentTimeMillis() + ".t";

			File file = new File(TApplication.voiceDir + fileName);		
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
					// If the file cannot be created, nothing is recorded and recording stays
					// false.
					return;
				}
			}

			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(TApplication.voiceDir + fileName);

			try {
				recorder.prepare();
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				recorder.start();
			} catch (Exception e) {
				e.printStackTrace();
				// When start fails, the recorder is released and recording stays false, so a later
				// stopRecording does nothing.
				started = false;
				recorder.release();
				recorder = null;
				return;
			}

			started = true;
			AppUtils.sendMessage(handler, 0);
			recording = true;
		}
	}

	public final void setListener(RecorderListener listener) {
		this.listener = listener;
	}

	public final void stopRecording() {
		if (recording) {
			stopTime = System.currentTimeMillis();
			// Duration in milliseconds: for example, starting at 1000 and stopping at 4500 gives
			// 3500.
			duration = stopTime - startTime;
			if (recorder != null) {
				try {
					// stop() can throw if nothing was captured; the finally block still releases and
					// clears the recorder.
					recorder.stop();
				} catch (Exception e) {

				} finally {
					recorder.release();
					recorder = null;
					recording = false;
					AppUtils.sendMessage(handler, 2);
				}
			}
			recorder = null;
			recording = false;
			AppUtils.sendMessage(handler, 2);
		}
	}

	public final String getFileName() {
		return fileName;
	}

	public final long getElapsed() {
		// Recomputes elapsed from startTime on every call and caches it in the field that the
		// handler and the poller read.
		elapsed = (System.currentTimeMillis() - startTime);
		return elapsed;
	}

	public final boolean isStarted() {
		return started;
	}

	public final long getDuration() {
		return duration;
	}

	public final double getAmplitude() {
		// getMaxAmplitude returns the peak since its previous call, scaled here by 1/3000; with no
		// recorder the raw input is 0, so the output decays to 0.4 of the last value.
		double amplitude = (recorder != null) ? (recorder.getMaxAmplitude() / 3000.0)
				: 0;
		double emaFilter = 0.6;
		// Blends 60% of the new value with 40% of the old one: a raw peak of 1500 gives 0.5, and
		// with a previous value of 0.25 the result is 0.3 + 0.1 = 0.4.
		amplitude = emaFilter * amplitude + (1.0 - emaFilter)
				* smoothedAmplitude;
		this.smoothedAmplitude = amplitude;
		return amplitude;
	}

}
