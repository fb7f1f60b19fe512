/*
 * Runnable that ImageLoadTask posts to the UI thread; run hands the decoded bitmap to the
 * listener's onBitmapLoaded.
 */
package com.quavalia.frog.system.image;

import android.graphics.Bitmap;

import com.quavalia.frog.system.interf.BitmapLoadListener;

final class BitmapResultTask implements Runnable 
{
	private final Bitmap bitmap;
	private final BitmapLoadListener callback;

	BitmapResultTask(ImageLoadTask task, BitmapLoadListener callback, Bitmap bitmap) 
	{
		this.callback = callback;
		this.bitmap = bitmap;
	}

	public final void run() 
	{
		this.callback.onBitmapLoaded(this.bitmap);
	}
}
