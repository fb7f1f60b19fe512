/*
 * Completes the photo swap that LiveChatAdapter starts with a fade-out. When that animation ends,
 * it loads the image from url into the view, center-cropped, and fades the view back in.
 */
package com.quavalia.frog.activities.adapter;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.quavalia.frog.system.image.ImageDisplay;

final class ImageFadeListener implements Animation.AnimationListener {

	private final ImageView imageView;
	private final int position;
	private final String url;

	ImageFadeListener(LiveChatAdapter adapter, ImageView imageView, int position, String url) {
		this.imageView = imageView;
		this.position = position;
		this.url = url;
	}
	@Override
	public final void onAnimationEnd(Animation animation) {
		ImageDisplay.applyBitmap(imageView, position, url, ImageView.ScaleType.CENTER_CROP);
		// Fades from invisible to opaque over 1000 ms, after the 300 ms fade-out.
		Animation slideIn = new AlphaAnimation(0, 1);
		slideIn.setDuration(1000);
		imageView.startAnimation(slideIn);
	}

	@Override
	public final void onAnimationStart(Animation animation) {

	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}
}
