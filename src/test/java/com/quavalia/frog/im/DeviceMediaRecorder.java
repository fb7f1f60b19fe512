package com.quavalia.frog.im;

import android.media.MediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * A stand-in for the device's recorder (the microphone is hardware): on stop() it writes what a
 * phone's AMR narrowband recorder leaves in the output file, the "#!AMR\n" header and one 20 ms
 * frame (12.2 kbit/s, silence) for each 20 ms between start() and stop().
 */
@Implements(MediaRecorder.class)
public class DeviceMediaRecorder extends ShadowMediaRecorder {
	private long startedAt;

	@Implementation
	@Override
	protected void start() {
		super.start();
		startedAt = System.currentTimeMillis();
	}

	@Implementation
	@Override
	protected void stop() {
		super.stop();
		try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
			out.write("#!AMR\n".getBytes("US-ASCII"));
			for (long frames = (System.currentTimeMillis() - startedAt) / 20; frames > 0; frames--) {
				out.write(0x3C);
				out.write(new byte[31]);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
