/*
 * Plays the refresh_frames frame animation as its background from construction on; the cast
 * requires that resource to be an animation list.
 */
package com.quavalia.frog.system.widget;

import com.quavalia.frog.R;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

public final class AnimatedImageView extends ImageView {

	public AnimatedImageView(final Context context) {
		super(context);
		setBackgroundResource(R.anim.refresh_frames);
		AnimationDrawable background = (AnimationDrawable) getBackground();
		background.start();
	}

}
