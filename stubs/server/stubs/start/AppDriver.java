package stubs.start;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.function.BooleanSupplier;

/**
 * Drives the app under Robolectric the way a phone does: starts the activities that the app asks
 * for, runs the main thread while the app's background tasks finish, and saves screen pictures.
 * The start command and the tests share it.
 */
public final class AppDriver {

	private AppDriver() {
	}

	/** Runs the main thread until the condition holds or the time is up; says whether it held. */
	public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (true) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// The app's own threads may interrupt the main thread (a reconnect loop left by an
				// earlier test); that does not end the wait, the time limit does.
			}
		}
	}

	/**
	 * Runs the main thread until the work queued so far on this single-threaded executor has run,
	 * and the results it posted to the main thread with it; says whether that came in time.
	 */
	public static boolean drained(ExecutorService executor, long timeoutMillis) {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		boolean[] done = new boolean[1];
		executor.submit(() -> new Handler(Looper.getMainLooper()).post(() -> done[0] = true));
		return waitFor(() -> done[0], timeoutMillis);
	}

	/** Lets pending background work and main-thread messages run for a while. */
	public static void settle(long millis) {
		waitFor(() -> false, millis);
	}

	/** Starts the activity with the intent the app sent, and brings it to the resumed state. */
	public static Activity start(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
			return controller.setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Whether the app has sent a broadcast with this action. */
	public static boolean broadcastSent(String action) {
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(sent -> action.equals(sent.getAction()));
	}

	/**
	 * The list's (or grid's) row at this adapter position as the screen shows it, scrolled into
	 * view as a finger would; null when none is laid out in time.
	 */
	public static View row(android.widget.AbsListView list, int position) {
		View shown = list.getChildAt(position - list.getFirstVisiblePosition());
		if ((shown == null || shown.getTop() < 0) && position < list.getCount()) {
			list.setSelection(position);
		}
		waitFor(() -> list.getChildAt(position - list.getFirstVisiblePosition()) != null, 3000);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** A finger's tap: the view has a size on screen, then it is clicked. */
	public static void tap(View view) {
		if (view.getHeight() <= 0) {
			throw new AssertionError("no size on screen to tap: " + view);
		}
		view.performClick();
	}

	/**
	 * A finger's touch: DOWN and UP at the middle of the part of the view that shows, sent through
	 * its window, then the press's short delay runs (a list opens its row when that ends).
	 */
	public static void touch(View view) {
		android.graphics.Rect shown = new android.graphics.Rect();
		if (!view.getGlobalVisibleRect(shown) || shown.isEmpty()) {
			throw new AssertionError("not on screen to touch: " + view);
		}
		long now = android.os.SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			MotionEvent event = MotionEvent.obtain(now, now, action, shown.exactCenterX(), shown.exactCenterY(), 0);
			view.getRootView().dispatchTouchEvent(event);
			event.recycle();
		}
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ViewConfiguration.getPressedStateDuration() + 1));
	}

	/**
	 * A finger's drag through the window, straight down or up the middle of the view, from one
	 * height of it to another (fractions of its height), a move a frame.
	 */
	public static void drag(View view, float from, float to) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f, fromY = at[1] + view.getHeight() * from, toY = at[1] + view.getHeight() * to;
		long down = android.os.SystemClock.uptimeMillis();
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
		}
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + 176, MotionEvent.ACTION_UP, x, toY, 0));
	}

	/** The next activity the app asked to start, started; or null when none comes in time. */
	public static Activity next(long timeoutMillis) {
		Application app = RuntimeEnvironment.getApplication();
		Intent[] found = new Intent[1];
		waitFor(() -> (found[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null, timeoutMillis);
		return found[0] == null ? null : start(found[0]);
	}

	/**
	 * The service of this class that the app asked to start (by its action), created and started
	 * with the intent as the system does; or null when none comes in time. Requests for other
	 * services are passed over. Destroy it when done.
	 */
	public static <T extends Service> ServiceController<T> startedService(Class<T> type, long timeoutMillis) {
		Application app = RuntimeEnvironment.getApplication();
		Intent[] found = new Intent[1];
		waitFor(() -> {
			for (Intent intent; (intent = Shadows.shadowOf(app).getNextStartedService()) != null;) {
				if (type.getName().equals(app.getPackageManager().resolveService(intent, 0).serviceInfo.name)) {
					found[0] = intent;
					return true;
				}
			}
			return false;
		}, timeoutMillis);
		if (found[0] == null) {
			return null;
		}
		ServiceController<T> controller = Robolectric.buildService(type, found[0]);
		controller.create().startCommand(0, 1);
		return controller;
	}

	/**
	 * Hands a finished activity's result back to the activity that started it for a result, as
	 * the system does when the child closes.
	 */
	public static void returnResult(Activity child, Activity parent) {
		org.robolectric.shadows.ShadowActivity shadow = Shadows.shadowOf(child);
		Shadows.shadowOf(parent).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the launcher activity and follows the start chain until a screen waits for the user. */
	public static Activity launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity current = start(launcher);
		for (Activity started; (started = next(3000)) != null;) {
			current = started;
		}
		return current;
	}

	/** Saves what the activity's window shows as a PNG. */
	public static void savePicture(Activity activity, String path) throws IOException {
		View root = activity.getWindow().getDecorView();
		int width = root.getWidth() > 0 ? root.getWidth() : 480;
		int height = root.getHeight() > 0 ? root.getHeight() : 800;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
