/*
 * List view with a loading footer that callers add, remove or switch to its end text. Its item
 * clicks pass through FooterItemClickListener before reaching the caller's listener.
 */
package com.quavalia.frog.system.widget.pullview;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.quavalia.frog.R;

public final class FooterListView extends ListView {

	private LoadingFooter loadingFooter;
	AdapterView.OnItemClickListener onItemClickListener;

	public FooterListView(Context context) {
		super(context);
		setCacheColorHint(context.getResources().getColor(R.color.transparent));
		setSelector(context.getResources().getDrawable(R.drawable.list_selector));
		setDivider(getResources().getDrawable(R.drawable.list_selector));
		this.loadingFooter = new LoadingFooter(context);
		// Calls super directly because the override below only stores the listener, so the filter
		// stays the list's registered listener.
		super.setOnItemClickListener(new FooterItemClickListener(this));
	}

	public final void showFooter() {
		// The count check keeps the footer from being added twice; it counts any footer, not just
		// this one.
		if ((this.loadingFooter != null) && (getFooterViewsCount() <= 0)) {
			this.loadingFooter.showLoading();
			addFooterView(this.loadingFooter);
		}
	}

	public final void hideFooter() {
		if ((this.loadingFooter != null) && (getFooterViewsCount() > 0))
			removeFooterView(this.loadingFooter);
	}

	public final void resetFooter() {
		if (this.loadingFooter != null)
			this.loadingFooter.showEnd();
	}

	@Override
	public final void setAdapter(ListAdapter adapter) {
		// Adding a footer before super.setAdapter makes the list wrap the adapter so footers can
		// be added later; the footer is then removed until showFooter runs.
		if (getFooterViewsCount() <= 0)
			addFooterView(this.loadingFooter);
		super.setAdapter(adapter);
		if (getFooterViewsCount() > 0)
			removeFooterView(this.loadingFooter);
	}

	@Override
	public final void setOnItemClickListener(
			android.widget.AdapterView.OnItemClickListener itemClickListener) {
		this.onItemClickListener = itemClickListener;
	}
}
