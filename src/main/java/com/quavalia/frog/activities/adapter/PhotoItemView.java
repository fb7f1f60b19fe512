/*
 * Chat row holder for an image message. createView adds a square, center-cropped image to the base
 * row layout, and bind loads the message's image path into it.
 */
package com.quavalia.frog.activities.adapter;

import android.view.View;
import android.widget.ImageView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.activities.chat.ChatViewHolder;
import com.quavalia.frog.system.image.ImageDisplay;

class PhotoItemView extends ChatViewHolder {
	private ImageView photoView;

	public PhotoItemView() {
	}

	/**
	 * One listener per holder; it reads this holder's message and position when tapped, so
	 * rebinding changes what a tap opens.
	 */
	private View.OnClickListener clickListener = new PhotoClickListener(PhotoItemView.this);

	/**
	 * 创建视图
	 */
	@Override
	public final View createView(ChatMessageListAdapter adapter, boolean isMine) {
		View view = super.createView(adapter, isMine);
		photoView = new ImageView(context);
		photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		photoView.setOnClickListener(clickListener);
		// 150 dp is turned into pixels, so the image keeps the same physical size on every screen
		// density.
		int dimension = AppUtils.dip2px(context, 150.0F);
		android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(dimension, dimension);
		layout.addView(photoView, lp);
		return view;
	}

	@Override
	public final void bind() {
		super.bind();
		ImageDisplay.display(photoView, position, message.getImagePath(), ImageView.ScaleType.CENTER_CROP, true);
	}
}
