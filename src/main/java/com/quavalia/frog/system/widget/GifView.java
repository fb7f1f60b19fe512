/*
 * Draws an animated Movie by looping its playback time against the uptime clock, and lets all
 * instances be paused or resumed together through a static flag. Every instance registers a weak
 * reference in a static list so that resuming can redraw the ones still alive.
 */
package com.quavalia.frog.system.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.view.View;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class GifView extends View {
	private static ArrayList<WeakReference<GifView>> views = new ArrayList<WeakReference<GifView>>();
	private static HashMap<Integer, SoftReference<Movie>> movieCache = new HashMap<Integer, SoftReference<Movie>>();

	private static boolean paused = false;

	private long startTime;

	public GifView(final Context context) {
		super(context);
		views.add(new WeakReference<GifView>(this));
	}

	public static void setAllPaused(final boolean status) {
		if (paused == status) {
			return;
		}
		paused = status;
		// Pausing only flips the flag; each view draws a fixed frame on its next draw.
		if (paused) {
			return;
		}
		// 清理已回收的引用, 刷新其余视图
		ArrayList<WeakReference<GifView>> ref = new ArrayList<WeakReference<GifView>>();

		for (WeakReference<GifView> weak : views) {
			GifView view = weak.get();
			if (null == view) {
				ref.add(weak);
			} else {
				view.invalidate();
			}

		}

		// Cleared references are gathered first and removed after the loop, since removing during
		// the for-each would throw ConcurrentModificationException.
		views.removeAll(ref);
	}

	@Override
	protected final void onDraw(final Canvas canvas) {
		getContext();
		Movie movie = null;
		if (null != movie) {
			if (paused) {
				movie.draw(canvas, 0, 0);
			} else {
				long now = SystemClock.uptimeMillis();
				if (startTime == 0) {
					startTime = now;
				}
				int duration = movie.duration();
				// Example: 2500 ms after the first draw with a 1000 ms movie, relTime is 500.
				int relTime = (int) ((now - startTime) % duration);
				movie.setTime(relTime);
				movie.draw(canvas, 0, 0);
			}
		}

		super.onDraw(canvas);
	}
}
