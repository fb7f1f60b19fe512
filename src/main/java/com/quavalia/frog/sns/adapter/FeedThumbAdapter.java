package com.quavalia.frog.sns.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.base.app.util.AppUtils;
import com.quavalia.frog.im.adapter.CommonAdapter;
import com.quavalia.frog.sns.bean.UploadImageBean;

import java.util.ArrayList;

/**
 * Grid adapter over CommonAdapter's dataList that gives every cell a fixed size.
 */
public final class FeedThumbAdapter extends CommonAdapter {
	/**
	 * Cell size: the given width, and 10dp less than that in height.
	 */
	private RelativeLayout.LayoutParams itemParams;

	public FeedThumbAdapter(Context context, int width,
			ArrayList<UploadImageBean> images) {
		super(context, width, images);

		// For example, width 300 with dip2px giving 20 px yields cells of 300 by 280.
		this.itemParams = new RelativeLayout.LayoutParams(width, width
				- AppUtils.dip2px(context, 10.0F));
	}

	@Override
	public final int getCount() {
		return this.dataList.size();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View cell = super.getView(position, convertView, parent);
		// The view sits in an AbsListView, so its params must be AbsListView.LayoutParams; only
		// the size is taken from itemParams.
		cell.setLayoutParams(new AbsListView.LayoutParams(itemParams.width, itemParams.height));
		return cell;
	}
}
