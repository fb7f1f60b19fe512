/*
 * Callback interface that hands a loaded Bitmap to its implementer.
 */
package com.quavalia.frog.system.interf;

import android.graphics.Bitmap;

public interface BitmapLoadListener {
	public abstract void onBitmapLoaded(Bitmap bitmap);
}
