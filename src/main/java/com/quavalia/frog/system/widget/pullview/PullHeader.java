/*
 * Pull-to-refresh header with a label, an arrow and a progress bar, inflated from a layout into
 * this frame. The owner moves it through states. rotateUp and rotateDown flip the arrow 180
 * degrees over 150 ms and set different texts. showRefreshing swaps the arrow for the progress
 * bar, and showIdle brings the arrow back and hides the bar.
 */
package com.quavalia.frog.system.widget.pullview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavalia.frog.R;

public final class PullHeader extends FrameLayout {

	private final TextView labelView;
	private final ImageView arrowView;
	private final ProgressBar progressBar;
	private final Animation flipUpAnimation;
	private final Animation flipDownAnimation;
	private String pullText;
	private String releaseText;
	private String loadingText;

	public PullHeader(Context context, int arrowDirection, String pullText, String releaseText, String loadingText) {
		super(context);
		// Inflating with this as the root attaches the layout here and returns this frame, so the
		// lookups below search it.
		ViewGroup localViewGroup = (ViewGroup) LayoutInflater
				.from(context).inflate(R.layout.pull_to_refresh_header, this);
		this.labelView = ((TextView) localViewGroup
				.findViewById(R.id.pull_to_refresh_text));
		this.arrowView = ((ImageView) localViewGroup
				.findViewById(R.id.pull_to_refresh_arrow));
		this.progressBar = ((ProgressBar) localViewGroup.findViewById(R.id.pull_to_refresh_progress));
		LinearInterpolator localLinearInterpolator = new LinearInterpolator();
		// A pivot of 0.5 relative to self turns the arrow around its own centre.
		this.flipUpAnimation = new RotateAnimation(0.0F, -180.0F,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		this.flipUpAnimation.setInterpolator(localLinearInterpolator);
		this.flipUpAnimation.setDuration(150L);
		// Fill-after keeps the arrow at -180 degrees once the flip ends, and flipDownAnimation
		// starts from -180, so it turns back from that pose.
		this.flipUpAnimation.setFillAfter(true);
		this.flipDownAnimation = new RotateAnimation(-180.0F, 0.0F,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		this.flipDownAnimation.setInterpolator(localLinearInterpolator);
		this.flipDownAnimation.setDuration(150L);
		this.flipDownAnimation.setFillAfter(true);
		context.getString(R.string.loading);
		context.getString(R.string.load_end_tip);
		this.pullText = pullText;
		this.releaseText = releaseText;
		this.loadingText = loadingText;
		// 2 selects the downward arrow image; any other value uses the default arrow.
		switch (arrowDirection) {
		case 2:
			this.arrowView
					.setImageResource(R.drawable.pull_to_refresh_arrow_down);
			break;
		default:
			this.arrowView
					.setImageResource(R.drawable.pull_to_refresh_arrow);
			break;
		}
	}

	public final void showIdle() {
		this.labelView.setText(this.releaseText);
		// 0 is VISIBLE and 8 is GONE, so the progress bar frees its space; the text is the same
		// one rotateDown shows.
		this.arrowView.setVisibility(0);
		this.progressBar.setVisibility(8);
	}

	public final void setLabelColor(int paramInt) {
		this.labelView.setTextColor(paramInt);
	}

	public final void rotateUp() {
		this.labelView.setText(this.pullText);
		// Clearing first cancels any flip in progress, so the new one replaces it.
		this.arrowView.clearAnimation();
		this.arrowView.startAnimation(this.flipUpAnimation);
	}

	public final void showRefreshing() {
		this.labelView.setText(this.loadingText);
		// Clearing drops the retained rotation, so the arrow is unrotated when showIdle shows it
		// again; INVISIBLE keeps its space meanwhile.
		this.arrowView.clearAnimation();
		this.arrowView.setVisibility(View.INVISIBLE);
		this.progressBar.setVisibility(0);
	}

	public final void rotateDown() {
		this.labelView.setText(this.releaseText);
		this.arrowView.clearAnimation();
		this.arrowView.startAnimation(this.flipDownAnimation);
	}
}
