/*
 * Adapts the pull-to-refresh base to an AbsListView content view. The list sits in a frame that
 * takes the leftover height. isReadyToPullDown and isReadyToPullUp are answered from the list's
 * scroll position, and scroll events are relayed. This object registers as the list's scroll
 * listener, so other code receives scroll events through setScrollListener.
 */
package com.quavalia.frog.system.widget.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView>
		extends PullToRefreshBase implements AbsListView.OnScrollListener {

	private AbsListView.OnScrollListener scrollListener;
	private FrameLayout listContainer;
	private int position = -1;

	/**
	 * contentView must already be an AbsListView when the superclass constructor returns, or the
	 * cast or the call fails; the other constructors share this rule.
	 */
	public PullToRefreshAdapterViewBase(Context paramContext) {
		super(paramContext);
		((AbsListView) this.contentView).setOnScrollListener(this);
	}

	public PullToRefreshAdapterViewBase(Context paramContext, int paramInt) {
		super(paramContext, paramInt);
		((AbsListView) this.contentView).setOnScrollListener(this);
	}

	public PullToRefreshAdapterViewBase(Context paramContext,
			AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		((AbsListView) this.contentView).setOnScrollListener(this);
	}

	@Override
	protected final void addContentView(Context paramContext, View paramView) {
		AbsListView localAbsListView = (AbsListView) paramView;
		this.listContainer = new FrameLayout(paramContext);
		this.listContainer.addView(localAbsListView, -1, -1);
		// A height of 0 with weight 1 makes the frame take the height that sibling views leave.
		addView(this.listContainer, new LinearLayout.LayoutParams(-1,
				0, 1.0F));
	}

	public final void setScrollListener(AbsListView.OnScrollListener paramOnScrollListener) {
		this.scrollListener = paramOnScrollListener;
	}

	@Override
	public final boolean isReadyToPullDown() {
		boolean result = false;
		// An empty list counts as being at the top. Otherwise the first item must be visible with
		// its top at or below the list's top; a child top of -5 means it is partly scrolled off
		// and the list is not ready.
		if (((AbsListView) this.contentView).getCount() == 0)
			result = true;
		else if (((AbsListView) this.contentView).getFirstVisiblePosition() == 0) {
			View localView = ((AbsListView) this.contentView).getChildAt(0);
			if (localView != null)
				result = localView.getTop() >= ((AbsListView) this.contentView)
						.getTop();
		}
		return result;
	}

	@Override
	public final boolean isReadyToPullUp() {
		boolean result = false;
		int i = ((AbsListView) this.contentView).getCount();
		int j = ((AbsListView) this.contentView).getLastVisiblePosition();
		if (i == 0)
			result = true;
		else if (j == -1 + i) {
			// getChildAt indexes visible children, so the adapter position is offset: a count of
			// 20, first visible 14 and last 19 give child 5.
			int k = j
					- ((AbsListView) this.contentView)
							.getFirstVisiblePosition();
			View localView = ((AbsListView) this.contentView)
					.getChildAt(k);
			if (localView != null)
				result = localView.getBottom() <= ((AbsListView) this.contentView)
						.getBottom();
		}
		return result;
	}

	@Override
	public final void onScroll(AbsListView paramAbsListView, int paramInt1,
			int paramInt2, int paramInt3) {
		if (this.scrollListener != null)
			this.scrollListener.onScroll(paramAbsListView, paramInt1, paramInt2,
					paramInt3);
	}

	@Override
	public final void onScrollStateChanged(AbsListView paramAbsListView,
			int paramInt) {
		if (this.scrollListener != null)
			this.scrollListener.onScrollStateChanged(paramAbsListView, paramInt);
	}
}
