/*
 * Abstract base for the upload image grid; getCount is not implemented here and must come from a
 * subclass. getView builds a new cell on every call and ignores convertView. The remove listener
 * is optional and can be set at any time, and each delete button keeps the position it was built
 * with.
 */
package com.quavalia.frog.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.base.app.util.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.bean.UploadImageBean;

import java.util.ArrayList;

/**
 * 待上传图片的方格列表：每格为边长 itemWidth 的正方形；路径为 "add" 的一项显示添加按钮，
 * 其余显示本地缩略图，右上角的删除按钮交给 OnItemRemoveListener 处理。
 */
public abstract class CommonAdapter extends BaseAdapter {

	protected final Context context;
	protected final int itemWidth;
	protected final ArrayList<UploadImageBean> dataList;
	private OnItemRemoveListener removeListener;

	public CommonAdapter(Context context, int itemWidth, ArrayList<UploadImageBean> data) {
		this.context = context;
		this.itemWidth = itemWidth;
		this.dataList = data;
	}

	public final void setOnRemoveListener(OnItemRemoveListener listener) {
		this.removeListener = listener;
	}

	@Override
	public Object getItem(int position) {
		return this.dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Because convertView is ignored, a recycled add cell can never keep a delete button from
		// an image cell.
		RelativeLayout cell = new RelativeLayout(this.context);
		cell.setLayoutParams(new AbsListView.LayoutParams(this.itemWidth, this.itemWidth));
		ImageView image = new ImageView(this.context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		cell.addView(image, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		UploadImageBean item = this.dataList.get(position);
		// The add entry is identified by its image path and gets no delete button.
		if ("add".equals(item.getImagePath())) {
			image.setImageResource(R.drawable.icon_add);
		} else {
			ImageLoader.getInstance().displayImage("file://" + item.getThumPath(), image);
			ImageView remove = new ImageView(this.context);
			remove.setImageResource(R.drawable.icon_delete);
			// The delete icon is 20dp square, about 60px at density 3.
			int size = AppUtils.dip2px(this.context, 20.0F);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			cell.addView(remove, lp);
			remove.setOnClickListener(new RemoveClickListener(position));
		}
		return cell;
	}

	/** 删除按钮：通知监听者移除该位置的图片 */
	private final class RemoveClickListener implements View.OnClickListener {
		private final int position;

		RemoveClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Without a listener the tap does nothing; otherwise the listener receives the
			// position captured when the cell was built.
			if (removeListener != null) {
				removeListener.onItemRemove(this.position);
			}
		}
	}
}
