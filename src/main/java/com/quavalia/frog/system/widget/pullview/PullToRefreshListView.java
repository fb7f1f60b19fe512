/*
 * List variant of pull-to-refresh backed by FooterListView, whose loading footer its hooks show,
 * hide and switch to the end text. Size changes post a ListViewRunnable 100 ms later through a
 * RefreshHandler.
 */
package com.quavalia.frog.system.widget.pullview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase {

	private FooterListView footerListView;

	Handler handler;

	public PullToRefreshListView(Context paramContext) {
		super(paramContext);
		this.handler = new RefreshHandler(this);
	}

	public PullToRefreshListView(Context paramContext, int paramInt) {
		super(paramContext, paramInt);
		this.handler = new RefreshHandler(this);
	}

	public PullToRefreshListView(Context paramContext,
			AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		this.handler = new RefreshHandler(this);
	}

	@Override
	protected final View createContentView(Context paramContext, AttributeSet paramAttributeSet) {
		this.footerListView = new FooterListView(paramContext);
		this.footerListView.setId(android.R.id.list);
		return this.footerListView;
	}

	/**
	 * Shows the footer and selects the last row, the footer itself, to bring it into view; the
	 * count guard in showFooter makes the repeated call add nothing.
	 */
	@Override
	protected final void onReset() {
		((FooterListView) this.contentView).showFooter();
		FooterListView localFooterListView = null;
		if ((this.contentView instanceof FooterListView))
			localFooterListView = (FooterListView) this.contentView;
		if (localFooterListView != null) {
			localFooterListView.showFooter();
			localFooterListView.setSelection(-1 + localFooterListView.getCount());
		}
	}

	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return super.getContextMenuInfo();
	}

	/**
	 * Leaves the footer attached, showing the end text.
	 */
	@Override
	protected final void onRefreshFinished() {
		((FooterListView) this.contentView).resetFooter();
	}

	/**
	 * Net effect: the footer is added with loading text if missing and is then removed, so it ends
	 * detached.
	 */
	@Override
	protected final void onPullBeyondThreshold() {
		((FooterListView) this.contentView).showFooter();
		FooterListView localFooterListView = null;
		if ((this.contentView instanceof FooterListView))
			localFooterListView = (FooterListView) this.contentView;
		if (localFooterListView != null)
			localFooterListView.hideFooter();
	}

	@Override
	protected void onSizeChanged(int paramInt1, int paramInt2, int paramInt3,
			int paramInt4) {
		// The runnable is posted with a delay rather than run at once, and receives this view.
		this.handler.postDelayed(new ListViewRunnable(this), 100L);
		super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
	}
}
