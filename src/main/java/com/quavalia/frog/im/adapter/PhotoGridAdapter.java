/*
 * Shows PictureBean images as square grid cells sized to a third of the screen width, with a check
 * box per cell that appears only in select mode. getView caches the image and check box in a
 * PhotoViewHolder tag. It then loads the picture, forces the square size and syncs the check box
 * with the bean.
 */
package com.quavalia.frog.im.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.PictureBean;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.Logger;

import java.util.ArrayList;

public final class PhotoGridAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<PictureBean> photos;
	private boolean selectMode = false;
	private int itemWidth = 0;

	public PhotoGridAdapter(Context context, ArrayList<PictureBean> objects) {
		this.context = context;
		this.photos = objects;
		// The context must be an Activity, or this cast throws ClassCastException. On a 1080-pixel
		// screen each cell is 1080 / 3 = 360; integer division drops the remainder, so 1081 also
		// gives 360.
		Activity activity = (Activity) context;
		int screenWidth = AppUtils.getScreenWidth(activity);
		itemWidth = screenWidth / 3;
	}

	/**
	 * Only stores the flag. Rows already on screen change once getView runs for them again, for
	 * example after notifyDataSetChanged.
	 */
	public void setSelectMode(boolean selectMode) {
		this.selectMode = selectMode;
	}

	public boolean isSelectMode() {
		return selectMode;
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup group) {
		Logger.log("group===========>>" + position);
		PhotoViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_photo, null);

			holder = new PhotoViewHolder(this, (byte) 0);
			holder.image = (ImageView) convertView
					.findViewById(R.id.grid_item_image);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.grid_item_checkbox);
			convertView.setTag(holder);
		} else {
			holder = (PhotoViewHolder) convertView.getTag();
		}
		PictureBean picture = photos.get(position);
		Logger.log("photolist==>>" + position + " ==>>"
				+ picture.getPictureUrl());
		ImageDisplay.display(holder.image, position,
				picture.getPictureUrl(), ImageView.ScaleType.CENTER_CROP, true);
		// Width and height are written into the existing layout params on each bind, so every cell
		// is itemWidth square.
		ViewGroup.LayoutParams localLayoutParams = holder.image.getLayoutParams();
		localLayoutParams.width = itemWidth;
		localLayoutParams.height = itemWidth;
		if (selectMode) {
			holder.checkBox.setVisibility(View.VISIBLE);
			if (picture.isCheck()) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}
		return convertView;
	}
}
