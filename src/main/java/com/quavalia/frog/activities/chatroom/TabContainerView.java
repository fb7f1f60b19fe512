/*
 * Hosts the activity tabs: a title bar whose left button shows the current city, a radio tab
 * group, and a container that shows one page. Only the shown page is referenced, because each show
 * method drops the other two, so returning to a tab builds a new view and loses its earlier state.
 * The update methods called from outside only act when their page is the one on screen.
 */
package com.quavalia.frog.activities.chatroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.ActivityExtraBean;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;

public final class TabContainerView extends LinearLayout {

	Context context;

	RadioGroup tabGroup;

	private TitleView titleView;

	private LinearLayout contentContainer;

	private ActivitiesListView firstPage;

	private LiveActivitiesListView secondPage;

	private ReviewListView reviewPage;

	public TabContainerView(Context context) {
		super(context);
		this.context = context;
		LinearLayout.LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		View rootView = LayoutInflater.from(context).inflate(
				R.layout.view_activity_group, null);
		this.addView(rootView, params);
		titleView = (TitleView) findViewById(R.id.tab_titleview);
		tabGroup = (RadioGroup) findViewById(R.id.tab_group);
		contentContainer = (LinearLayout) findViewById(R.id.tab_content_container);
		// The first page is shown before the listener is attached, so the check below does not
		// trigger TabCheckListener and build the page twice.
		showFirstPage();
		tabGroup.check(R.id.tab_group_radio1);
		titleView.setLeftButton(TApplication.dataManager.getCity(),new CityClickListener(this) );
		// Puts the arrow drawable to the right of the city text.
		titleView.setLeftButtonDrawables(null, null,this.getResources().getDrawable(R.drawable.change_city_arrow), null);
		tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
	}

	private void setContent(View view) {
		// Clearing first keeps exactly one page in the container.
		contentContainer.removeAllViews();
		LinearLayout.LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentContainer.addView(view, params);
	}

	public final void refreshTitle() {
		titleView.setLeftButtonText(TApplication.dataManager.getCity());
	}

	/**
	 * For example, after showReviewPage firstPage is null and this call does nothing.
	 */
	public final void setFirstPageIndex(int position) {
		if (firstPage != null) {
			firstPage.updateSelectedCount(position);
		}
	}

	public final void setSecondPageData(ActivityExtraBean extraBean) {
		if (secondPage != null) {
			secondPage.applyMessage(extraBean);
		}
	}

	public final void refreshFirstPage() {
		if (firstPage != null) {
			// Shows the list before forcing a reload from the top.
			showFirstPage();
			firstPage.onPullDown();
		}
	}

	public final void setFirstPageStatus(int position) {
		if (firstPage != null) {
			firstPage.markItemRead(position);
		}
	}

	public final void refreshSecondPage() {
		if (secondPage != null) {
			secondPage.markSelectedItem();
		}
	}

	public final void showFirstPage() {
		if (firstPage == null) {
			firstPage = new ActivitiesListView(context);
		}
		setContent(firstPage);
		secondPage = null;
		reviewPage = null;
	}

	public final void showReviewPage() {
		if (reviewPage == null) {
			reviewPage = new ReviewListView(context);
		}
		setContent(reviewPage);
		secondPage = null;
		firstPage = null;
	}

	public final void showSecondPage() {
		if (secondPage == null) {
			secondPage = new LiveActivitiesListView(context);
		}
		setContent(secondPage);
		firstPage = null;
		reviewPage = null;
	}
}
