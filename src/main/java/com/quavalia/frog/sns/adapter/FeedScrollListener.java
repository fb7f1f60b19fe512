/*
 * Starts loading the next page when scrolling stops with the last row visible. It shows a footer,
 * moves the selection onto it, sets the adapter's loading flag and runs LoadMoreTask on a new
 * thread.
 */
package com.quavalia.frog.sns.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.quavalia.frog.R;

final class FeedScrollListener implements AbsListView.OnScrollListener {
	FeedAdapter adapter;

	FeedScrollListener(FeedAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if ((view.getLastVisiblePosition() + 1 == view.getCount())
				&& (!adapter.loading)) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					&& !this.adapter.loading) {
				if (this.adapter.loading != true) {
					// The footer is inflated once and kept on the adapter for later loads.
					if (adapter.footerView == null) {
						adapter.footerView = LayoutInflater.from(
								adapter.context.getApplicationContext())
								.inflate(R.layout.list_view_footer, null);
					}
					adapter.footerView.setVisibility(View.VISIBLE);
					((ListView) adapter.listView.getContentView())
							.addFooterView(adapter.footerView);

					((ListView) adapter.listView.getContentView())
							.setSelection(view.getLastVisiblePosition() + 1);

				}
				// Set before the thread starts, so further idle events skip until the flag is
				// cleared.
				this.adapter.loading = true;
				new Thread(new LoadMoreTask(this)).start();
			}
		}
	}
}
