/*
 * Full-width footer row with centred text and an indicator pinned to the right and centred
 * vertically. showLoading and showEnd switch the text between the loading string and the end
 * string.
 */
package com.quavalia.frog.system.widget.pullview;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.widget.AnimatedImageView;

public final class LoadingFooter extends RelativeLayout {

	private String loadingText;
	private String endText;
	private TextView textView;
	private AnimatedImageView progressIndicator;
	private Context context;
	private int paddingSize;
	private int indicatorSize;

	public LoadingFooter(Context context) {
		super(context);
		this.context = context;
		this.context.getString(R.string.pull_to_loading);
		this.loadingText = this.context.getString(R.string.loading);
		this.endText = this.context.getString(R.string.load_end_tip);
		this.paddingSize = getResources().getDimensionPixelOffset(
				R.dimen.header_footer_left_right_padding);
		this.indicatorSize = getResources().getDimensionPixelOffset(
				R.dimen.header_footer_indicator_size);
		setPadding(this.paddingSize, this.paddingSize, this.paddingSize,
				this.paddingSize);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT; list-item layout params are used because
		// the row is added to a list as a footer.
		AbsListView.LayoutParams localLayoutParams = new AbsListView.LayoutParams(
				-1, -2);
		setLayoutParams(localLayoutParams);
		this.textView = new TextView(this.context);
		this.textView.setTextColor(getResources().getColor(
				R.color.pull_to_refresh_text_color));
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				-2, -2);
		// Rule 13 with -1 (TRUE) is CENTER_IN_PARENT.
		layoutParams.addRule(13, -1);
		this.textView.setLayoutParams(layoutParams);
		addView(this.textView);
		this.progressIndicator = new AnimatedImageView(
				this.context);
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
				this.indicatorSize, this.indicatorSize);
		// Rules 11 and 15 are ALIGN_PARENT_RIGHT and CENTER_VERTICAL; the indicator is a square
		// sized by the dimension read above.
		layoutParams2.addRule(11, -1);
		layoutParams2.addRule(15, -1);
		this.progressIndicator.setLayoutParams(layoutParams2);
		addView(this.progressIndicator);
		AbsListView.LayoutParams layoutParams3= new AbsListView.LayoutParams(
				-1, -2);
		setLayoutParams(layoutParams3);
	}

	public final void showLoading() {
		this.textView.setText(this.loadingText);
		// INVISIBLE rather than GONE, so the indicator keeps its square of space in the layout.
		this.progressIndicator.setVisibility(View.INVISIBLE);
	}

	public final void showEnd() {
		// Both states leave the indicator hidden; only the text differs.
		this.textView.setText(this.endText);
		this.progressIndicator.setVisibility(View.INVISIBLE);
	}
}
