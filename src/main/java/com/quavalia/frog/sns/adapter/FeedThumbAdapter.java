package com.quavalia.frog.sns.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.base.app.util.AppUtils;
import com.quavalia.frog.sns.bean.UploadImageBean;
import com.quavalia.frog.system.adapter.BaseImageAdapter;

import java.util.ArrayList;

public final class FeedThumbAdapter extends BaseImageAdapter {
	public FeedThumbAdapter(Context context, int width,
			ArrayList<UploadImageBean> images) {
		super(context, width, images);

		this.itemParams = new RelativeLayout.LayoutParams(width, width
				- AppUtils.dip2px(context, 10.0F));
	}
}
