package com.quavalia.frog.system.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * The grid that PullToRefreshGridView wraps; it scrolls inside the pull view like a plain GridView.
 */
public class AdapterGridView extends GridView {

	public AdapterGridView(Context context) {
		super(context);
	}

	public AdapterGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Header views shown above the items, each spanning the whole row. */
	private final java.util.ArrayList<View> headerViews = new java.util.ArrayList<View>();

	/**
	 * Adds a view that scrolls above the items and spans every column. It must be added before
	 * setAdapter. Each header takes one row, that is getNumColumns() positions, so item
	 * positions in click callbacks are offset by that many per header.
	 */
	public final void addHeaderView(View view) {
		FrameLayout container = new FullWidthLayout(getContext());
		container.addView(view);
		headerViews.add(container);
	}

	public final int getHeaderViewCount() {
		return headerViews.size();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (headerViews.isEmpty() || adapter == null) {
			super.setAdapter(adapter);
		} else {
			super.setAdapter(new HeaderAdapter(this, headerViews, adapter));
		}
	}

	/** Measures its child with the grid's full inner width instead of one column's width. */
	private final class FullWidthLayout extends FrameLayout {
		FullWidthLayout(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = AdapterGridView.this.getMeasuredWidth() - AdapterGridView.this.getPaddingLeft()
					- AdapterGridView.this.getPaddingRight();
			super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec)),
					heightMeasureSpec);
		}
	}

	/**
	 * Puts each header in the first cell of its own row; the other cells of that row are empty
	 * views of the header's height. The wrapped adapter's items follow.
	 */
	private static final class HeaderAdapter extends BaseAdapter {
		private final AdapterGridView grid;
		private final java.util.List<View> headers;
		private final ListAdapter adapter;

		HeaderAdapter(AdapterGridView grid, java.util.List<View> headers, ListAdapter adapter) {
			this.grid = grid;
			this.headers = headers;
			this.adapter = adapter;
			adapter.registerDataSetObserver(new android.database.DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		private int headerCells() {
			return headers.size() * Math.max(grid.getNumColumns(), 1);
		}

		@Override
		public int getCount() {
			return headerCells() + adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			int cells = headerCells();
			return position < cells ? null : adapter.getItem(position - cells);
		}

		@Override
		public long getItemId(int position) {
			int cells = headerCells();
			return position < cells ? -1 : adapter.getItemId(position - cells);
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			int cells = headerCells();
			return position < cells ? false : adapter.isEnabled(position - cells);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount() + 1;
		}

		@Override
		public int getItemViewType(int position) {
			int cells = headerCells();
			if (position < cells) {
				return IGNORE_ITEM_VIEW_TYPE;
			}
			int type = adapter.getItemViewType(position - cells);
			return type == IGNORE_ITEM_VIEW_TYPE ? type : type + 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int cells = headerCells();
			if (position >= cells) {
				return adapter.getView(position - cells, convertView, parent);
			}
			int columns = Math.max(grid.getNumColumns(), 1);
			View header = headers.get(position / columns);
			if (position % columns == 0) {
				return header;
			}
			// An empty cell as tall as the header keeps the row height even.
			View filler = new View(parent.getContext());
			filler.setVisibility(View.INVISIBLE);
			filler.setMinimumHeight(header.getHeight());
			return filler;
		}
	}
}
