/*
 * Shows a multi-picture message as a three-by-three grid of image views, with an optional caption
 * below. createView builds all nine views once, sizes them from the screen width and gives each
 * its grid index as its view id. bindData splits the content on commas, shows one view per entry,
 * hides the rest and sizes the caption to the columns in use. GalleryClickListener reads the view
 * ids to know which picture was tapped.
 */
package com.quavalia.frog.im.adapter;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.im.messageview.MessageViewHolder;
import com.quavalia.frog.system.interf.TApplication;

class GalleryCard extends MessageViewHolder {
	private LinearLayout[] rows = new LinearLayout[3];
	private ImageView[] images = new ImageView[9];
	private TextView caption;
	private View.OnClickListener listener = new GalleryClickListener(this);

	public GalleryCard() {
	}

	@Override
	public final View createView(ChatAdapter items, boolean isLeft) {
		View view = super.createView(items, isLeft);

		LinearLayout container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout.LayoutParams containerP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bubble.addView(container, containerP);

		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		Point point = new Point();
		display.getSize(point);
		// Three equal columns come from the screen width minus 156 dp. For example, a 1080 px
		// screen at density 3 gives (1080 − 468) / 3 = 204 px per image.
		int imageWidth = (point.x - AppUtils.dip2px(context, 156f)) / 3;
		for (int i = 0; i < rows.length; i++) {
			rows[i] = new LinearLayout(context);
			rows[i].setOrientation(LinearLayout.HORIZONTAL);

			LinearLayout.LayoutParams rowP = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			container.addView(rows[i], rowP);
			for (int j = 0; j < 3; j++) {
				// p runs from 0 to 8 row by row and doubles as the view id that
				// GalleryClickListener checks.
				final int p = i * 3 + j;
				images[p] = new ImageView(context);
				images[p].setScaleType(ImageView.ScaleType.FIT_XY);
				images[p].setId(p);
				images[p].setOnClickListener(listener);

				LinearLayout.LayoutParams imageP = new LinearLayout.LayoutParams(
						imageWidth, imageWidth);
				int b = AppUtils.dip2px(context, 1f);
				imageP.setMargins(b, b, b, b);

				rows[i].addView(images[p], imageP);
			}
		}

		caption = new TextView(context);
		caption.setAutoLinkMask(Linkify.ALL);
		caption.setLineSpacing(AppUtils.dip2px(context, 5f), 1);
		caption.setTextSize(14);
		caption.setPadding(AppUtils.dip2px(context, 4f), 0,
				AppUtils.dip2px(context, 4f), 0);
		caption.setTextColor(context.getResources().getColor(
				R.color.chat_left_font));
		container.addView(caption, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return view;
	}

	@Override
	public final void bindData() {
		super.bindData();
		ChatDao.bindResendView(context, message, contentView, "3", position);

		// An empty content still splits into one empty entry, so one view is shown. Entries past
		// the ninth are ignored.
		String[] datas = message.getContent().split(",");
		final int count = datas.length;
		for (int i = 0; i < images.length; i++) {
			if (i < count) {
				images[i].setVisibility(View.VISIBLE);
				loadImage(images[i], datas[i].replace(
						TApplication.pendingValue4,
						TApplication.pendingValue3));
			} else {
				images[i].setVisibility(View.GONE);
			}
		}

		if (!TextUtils.isEmpty(message.getExtra())) {
			caption.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams lpC = (LinearLayout.LayoutParams) caption.getLayoutParams();
			int imageW = (AppUtils.getScreenWidth((Activity) context) - AppUtils.dip2px(
					context, 156f)) / 3;
			int cols = Math.min(count, 3);
			// The caption spans the visible columns: two images at density 3 give 3 × 6 + 2 × 204
			// = 426 px. Four or more images count as three columns.
			lpC.width = (cols+1) * AppUtils.dip2px(context, 2f) + cols * imageW;
			caption.setText(message.getExtra());
		} else {
			caption.setVisibility(View.GONE);
		}
	}
}
