package com.quavalia.frog.sns.message;

import android.view.ViewTreeObserver;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.app.util.AppUtils;

/**
 * On the container's first pre-draw pass, when its width is known, builds the grid's rows and
 * cells, then binds the stored links with bindImagesFit.
 */
final class PhotoGridFitListener implements ViewTreeObserver.OnPreDrawListener{

	private PhotoGrid grid;
	private final String imageUrls;
	
	PhotoGridFitListener(PhotoGrid pg,String links){
		this.grid = pg;
		this.imageUrls =links;
	}
	
	@Override
	public boolean onPreDraw() {
		// preDrawDone lives on the grid, so once any builder has run, later passes skip this
		// block, including passes seen by another listener.
		if(!grid.preDrawDone){
			final int totalWidth = grid.container.getMeasuredWidth();
			// A new vertical wrapper replaces whatever the container held, so the container must
			// be a ViewGroup.
			LinearLayout container = new LinearLayout(grid.context);
			container.setId(0);
			container.setOrientation(LinearLayout.VERTICAL);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
			((ViewGroup) grid.container).removeAllViews();
			((ViewGroup) grid.container).addView(container,lp);
			LinearLayout.LayoutParams rowParam = null;
			// Example: in a 726-pixel container where 6 dp is 18 pixels, cells are (726 - 18) / 3
			// = 236 pixels square; the 6 dp covers the 1 dp margin on each side of three cells.
			int cellSize = (grid.container.getWidth()-AppUtils.dip2px(grid.context, 6))/grid.columns;
			for (int j = 0; j < grid.rows; j++) {
				grid.rowLayouts[j] = new LinearLayout(grid.context);
				grid.rowLayouts[j].setOrientation(LinearLayout.HORIZONTAL);
				rowParam = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				container.addView(grid.rowLayouts[j], rowParam);
				for (int i = 0; i < grid.columns; i++) {
					// The index runs row by row, so row 1, column 2 of three columns gives 5; it
					// doubles as the view id that PhotoGridClickListener reads as the position.
					final int index = i + j * grid.columns;
					grid.imageViews[index] = new ImageView(grid.context);
					grid.imageViews[index].setScaleType(ImageView.ScaleType.CENTER_CROP);
					grid.imageViews[index].setId(index);
					if(grid.clickable){
						grid.imageViews[index].setOnClickListener(grid.clickListener);
					}
					LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams( cellSize,cellSize);
					// A one-row, one-column grid gets a full-width cell at half height instead of
					// the square.
					if(grid.rows==1&&grid.columns==1){
						lp2 = new LinearLayout.LayoutParams( grid.container.getWidth(),grid.container.getWidth()/2);
					}
					int ap = AppUtils.dip2px(grid.context, 1);
					lp2.setMargins(ap, ap, ap, ap);
					grid.rowLayouts[j].addView(grid.imageViews[index], lp2);
				}
			}
			// built must be true before binding, or bindImagesFit would only store the links and
			// return.
			grid.built = true;
			grid.bindImagesFit(imageUrls);
			grid.preDrawDone = true;
		}
		// Returning true lets the current drawing pass go ahead.
		return true;
	}

}
