/*
 * Shows a grid of image URLs, one cell each. A single URL gets a wide cell and several get
 * near-square cells, with the layout params fixed in the constructor.
 */
package com.quavalia.frog.sns.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.image.ImageDisplay;

public final class ImageGridAdapter extends BaseAdapter {
	private RelativeLayout.LayoutParams imageParams;
	private String[] urls;
	private Context context;

	public ImageGridAdapter(Context context, int width, String[] urls) {
		this.context = context;
		this.urls = urls;
		// With one URL the cell is 3 × width wide and half that high, so width 100 gives 300 by
		// 150; otherwise it is width by width minus 7 dp.
		if (urls.length == 1) {
			imageParams = new RelativeLayout.LayoutParams(3 * width,
					width * 3 / 2);
		} else {
			imageParams = new RelativeLayout.LayoutParams(width,
					width - AppUtils.dip2px(context, 7.0F));
		}

	}

	@Override
	public final int getCount() {
		// An empty array gives no cells.
		return this.urls.length;
	}

	@Override
	public final Object getItem(int position) {
		return this.urls[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GridItemHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.image_render_row, null);
			holder = new GridItemHolder();
			holder.imageView = ((ImageView) convertView
					.findViewById(R.id.imageView));
			// Params are applied only when the cell is created; recycled cells keep them.
			holder.imageView
					.setLayoutParams(this.imageParams);
			convertView.setTag(holder);
		} else {
			holder = (GridItemHolder) convertView.getTag();
		}

		// The last argument is false for a single image and true for several, and each call passes
		// the cell position.
		if (urls.length == 1) {
			ImageDisplay.display(holder.imageView, position,
					this.urls[position], ImageView.ScaleType.CENTER_CROP, false);
		} else {
			ImageDisplay.display(holder.imageView, position,
					this.urls[position], ImageView.ScaleType.CENTER_CROP, true);
		}

		return convertView;
	}
}
