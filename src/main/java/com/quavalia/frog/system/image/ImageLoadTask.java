/*
 * Runs on its own thread. It checks that the file at path is usable and, if not, fetches it using
 * key as the URL. It then posts BitmapResultTask, or NullResultTask when the file is still
 * unusable. The context must be an Activity, because results are delivered through runOnUiThread.
 */
package com.quavalia.frog.system.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.lang.ref.SoftReference;
import java.util.Map;

import com.quavalia.frog.system.interf.BitmapLoadListener;

final class ImageLoadTask implements Runnable 
{
	private final boolean useCache;
	private final String path;
	private final String key;
	private final Context context;
	private final BitmapLoadListener callback;
	private ImageFileLoader loader;

	ImageLoadTask(ImageFileLoader loader, boolean cache, String path, String key, Context context, BitmapLoadListener callback) 
	{
		this.loader = loader;
		this.useCache = cache;
		this.path = path;
		this.key = key;
		this.context = context;
		this.callback = callback;
	}

	public final void run() 
	{
		boolean needsDownload = ImageFileLoader.needsDownload(this.path);

		if (needsDownload)
		{
			ImageFileLoader.download(this.key, this.path);
		}

		// Checked again after the fetch, so a failed or corrupt download leads to the empty result
		// instead of a null decode.
		if (ImageFileLoader.needsDownload(this.path)) 
		{
			((Activity) this.context).runOnUiThread(new NullResultTask(this, this.callback));
		} else
		{
			Bitmap bitmap = BitmapFactory.decodeFile(this.path);
			if (this.useCache)
			{
				// No cache map exists; loadImage always passes useCache as false
				ImageFileLoader imageLoader = this.loader;
				((Map<String, SoftReference<Bitmap>>) null).put(this.key, new SoftReference<Bitmap>(bitmap));
			}
			((Activity) this.context).runOnUiThread(new BitmapResultTask(this, this.callback, bitmap));
		}
	}
}
