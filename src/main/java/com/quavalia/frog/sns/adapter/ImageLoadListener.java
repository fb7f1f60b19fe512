/*
 * Gives a loaded bitmap to the zoom view both for display and through setBitmap; a null result
 * leaves the view unchanged.
 */
package com.quavalia.frog.sns.adapter;

import android.graphics.Bitmap;

import com.quavalia.frog.system.image.BitmapCallback;
import com.quavalia.frog.system.widget.ZoomImageView;

final class ImageLoadListener implements BitmapCallback {

	private final ZoomImageView imageView;

	ImageLoadListener(CircleImagePagerAdapter adapter, ZoomImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public final void onBitmapLoaded(int cacheKey, Bitmap bitmap) {
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			imageView.setBitmap(bitmap);
		}
	}
}
