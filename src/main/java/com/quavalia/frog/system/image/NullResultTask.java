/*
 * Posted to the UI thread when loading fails; run reads the listener but invokes no callback.
 */
package com.quavalia.frog.system.image;

import com.quavalia.frog.system.interf.BitmapLoadListener;

final class NullResultTask implements Runnable 
{
	private final BitmapLoadListener callback;

	NullResultTask(ImageLoadTask task, BitmapLoadListener callback)
	{
		this.callback = callback;
	}

	public final void run()
	{
		BitmapLoadListener listener = this.callback;
	}
}
