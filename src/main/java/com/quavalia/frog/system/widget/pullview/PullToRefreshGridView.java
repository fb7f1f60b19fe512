/*
 * Grid variant of pull-to-refresh. It creates the grid content view and lets callers switch
 * between three and two columns with the given spacing; its reset, finish and threshold hooks do
 * nothing.
 */
package com.quavalia.frog.system.widget.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.system.view.AdapterGridView;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase {

	public PullToRefreshGridView(Context paramContext) {
		super(paramContext);
	}

	public PullToRefreshGridView(Context paramContext,
			AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
	}

	public final void setThreeColumns(int paramInt1, int paramInt2,
			int paramInt3) {
		((AdapterGridView) this.contentView).setNumColumns(3);
		((AdapterGridView) this.contentView).setHorizontalSpacing(paramInt2);
		((AdapterGridView) this.contentView).setVerticalSpacing(paramInt3);
		((AdapterGridView) this.contentView).setPadding(0, 0, 0, 0);
	}

	/**
	 * params needs at least four entries, used as left, top, right and bottom padding;
	 * setThreeColumns zeroes the padding instead.
	 */
	public final void setTwoColumns(int paramInt1, int paramInt2, int paramInt3,
			int[] params) {
		((AdapterGridView) this.contentView).setNumColumns(2);
		((AdapterGridView) this.contentView).setHorizontalSpacing(paramInt2);
		((AdapterGridView) this.contentView).setVerticalSpacing(paramInt3);
		((AdapterGridView) this.contentView).setPadding(params[0], params[1],
				params[2], params[3]);
	}

	@Override
	protected final void onReset() {
	}

	/**
	 * Gives the grid the platform list id and a transparent selector passed by resource id.
	 */
	@Override
	protected final View createContentView(Context context, AttributeSet attrs) {
		AdapterGridView localGridView = new AdapterGridView(context);
		localGridView.setId(android.R.id.list);
		localGridView.setSelector(R.color.transparent);
		return localGridView;
	}

	@Override
	protected final void onRefreshFinished() {
	}

	@Override
	protected final void onPullBeyondThreshold() {
	}
}
