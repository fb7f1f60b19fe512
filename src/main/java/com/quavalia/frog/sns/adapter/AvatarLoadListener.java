/*
 * Puts a loaded bitmap into the avatar ZoomImageView through both setImageBitmap and setBitmap;
 * the position is not checked, and a null bitmap leaves the view unchanged.
 */
package com.quavalia.frog.sns.adapter;

import android.graphics.Bitmap;

import com.quavalia.frog.system.image.BitmapCallback;
import com.quavalia.frog.system.widget.ZoomImageView;

final class AvatarLoadListener implements BitmapCallback {
	private final ZoomImageView avatarView;
	
	AvatarLoadListener(ImageUrlPagerAdapter imageUrlPagerAdapter, ZoomImageView avatarImage) {
		this.avatarView = avatarImage;
	}

	@Override
	public final void onBitmapLoaded(int position, Bitmap bitmap) {
		if (bitmap != null) {
			this.avatarView.setImageBitmap(bitmap);
			this.avatarView.setBitmap(bitmap);
		}
	}
}
