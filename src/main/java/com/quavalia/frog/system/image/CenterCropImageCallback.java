/*
 * Puts a loaded bitmap into an ImageView with CENTER_CROP scaling, but only while the view's tag
 * is null or still equals the load's token, so stale loads are ignored.
 */
package com.quavalia.frog.system.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class CenterCropImageCallback implements BitmapCallback {

	private final ImageView view;

	CenterCropImageCallback(ImageView view) {
		this.view = view;
	}

	@Override
	public final void onBitmapLoaded(int token, Bitmap bitmap) {
		Object tag = view.getTag();

		if ((tag == null) || tag.equals(token)) {
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			view.setImageBitmap(bitmap);
		}
	}

}
