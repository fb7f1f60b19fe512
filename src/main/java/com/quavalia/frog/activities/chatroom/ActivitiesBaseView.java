/*
 * Supplies the shared screen scaffolding for the activity list pages. Static helpers place a view
 * under the container's title panel or remove it, and instance helpers build an icon row, an
 * animated loading panel and an empty-result panel. Subclasses supply loadData, and
 * createLoadingView calls it before building anything, so showing a loading panel is also what
 * starts a load. A subclass must therefore set every field its loadData reads before it first
 * calls createLoadingView.
 */
package com.quavalia.frog.activities.chatroom;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.frog.R;

public abstract class ActivitiesBaseView extends RelativeLayout {
	public static void addFullView(RelativeLayout container, View view) {
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// The BELOW rule anchors on a child with id title_panel, so the view fills the space under
		// the title only when that child is in the same container.
		params.addRule(RelativeLayout.BELOW, R.id.title_panel);
		container.addView(view, params);
	}

	public static void removeFromLayout(RelativeLayout container, View view) {
		container.removeView(view);
	}

	private Context context;

	public ActivitiesBaseView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Runs each time createLoadingView builds a panel; implementations start the page's fetch
	 * here.
	 */
	public abstract void loadData();

	public final View createInfoItem(int resourceId, String title,
			String info, View parent) {
		// With a null root, the XML root's own layout attributes are not applied; the row takes
		// whatever parameters its eventual parent gives it.
		View item = LayoutInflater.from(context).inflate(
				R.layout.list_item_title_node, null);
		item.findViewById(R.id.pull_to_refresh_header_arrow);
		ImageView img = (ImageView) item
				.findViewById(R.id.pull_to_refresh_header_img);
		TextView titleTexView = (TextView) item
				.findViewById(R.id.pull_to_refresh_header_title);
		TextView infoTexView = (TextView) item
				.findViewById(R.id.pull_to_refresh_header_subtitle);
		titleTexView.setText(title);
		infoTexView.setText(info);
		img.setBackgroundResource(resourceId);
		return item;
	}

	public final View createLoadingView() {
		// Runs before any view is built, so a constructor that calls this starts its first load,
		// and every listener that rebuilds the loading panel starts another.
		loadData();
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		LinearLayout loadingContainer = new LinearLayout(context);
		loadingContainer.setOrientation(LinearLayout.VERTICAL);
		loadingContainer.setGravity(Gravity.CENTER);
		loadingContainer.setBackgroundColor(context.getResources().getColor(
				R.color.loading));
		final ImageView loadingView = new ImageView(context);
		loadingContainer.addView(loadingView, params);
		loadingView.setBackgroundResource(R.drawable.login_loading);
		// The cast holds only while login_loading is an animation-list drawable; the frames start
		// before the panel is attached.
		AnimationDrawable animation = (AnimationDrawable) loadingView
				.getBackground();
		animation.start();
		TextView infoView = new TextView(context);
		infoView.setText(context.getString(R.string.loading_title));
		loadingContainer.addView(infoView, params);
		return loadingContainer;
	}

	public final View createEmptyView() {
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		LinearLayout emptyLayout = new LinearLayout(context);
		emptyLayout.setOrientation(LinearLayout.VERTICAL);
		emptyLayout.setGravity(Gravity.CENTER);
		emptyLayout.setBackgroundColor(context.getResources().getColor(
				R.color.loading));
		ImageView blankImageView = new ImageView(context);
		emptyLayout.addView(blankImageView, params);
		blankImageView.setImageResource(R.drawable.load_empty);
		TextView infoView = new TextView(context);
		infoView.setText(context.getString(R.string.no_activities_title));
		// getDimension already returns pixels, so the pixel unit keeps the size from being scaled
		// a second time.
		infoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) context
				.getResources().getDimension(R.dimen.fontlevel6_size));
		emptyLayout.addView(infoView, params);
		TextView hintView = new TextView(context);
		hintView.setText(context.getString(R.string.no_activities_hint));
		hintView.setTextColor(context.getResources().getColor(R.color.gray));
		emptyLayout.addView(hintView, params);
		return emptyLayout;
	}
}
