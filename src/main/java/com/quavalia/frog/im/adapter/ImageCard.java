/*
 * Shows a single-picture message as a fixed 150 dp square image with an optional caption beneath
 * it, and submits the picture for viewing when the image is tapped. createView builds the views
 * once. bindData loads the picture from the message content after replacing
 * TApplication.pendingValue4 with pendingValue3, and shows the caption only when extra is
 * non-empty.
 */
package com.quavalia.frog.im.adapter;

import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.im.messageview.MessageViewHolder;
import com.quavalia.frog.system.interf.TApplication;

class ImageCard extends MessageViewHolder {
	private ImageView image;
	private TextView caption;
	private View.OnClickListener listener = new ImageCardClickListener(this);

	public ImageCard() {
	}

	@Override
	public final View createView(ChatAdapter items, boolean isLeft) {
		View view = super.createView(items, isLeft);

		image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The image needs a fixed id so the caption's RelativeLayout.BELOW rule can refer to it.
		image.setId(1);
		image.setOnClickListener(listener);

		int w = AppUtils.dip2px(context, 150f);
		RelativeLayout.LayoutParams imageP = new RelativeLayout.LayoutParams(w, w);
		bubble.addView(image, imageP);

		caption = new TextView(context);
		caption.setAutoLinkMask(Linkify.ALL);
		caption.setLineSpacing(AppUtils.dip2px(context, 5f), 1);
		caption.setTextSize(14);
		caption.setPadding(AppUtils.dip2px(context, 4f), 0, AppUtils.dip2px(context, 4f),0);
		caption.setTextColor(context.getResources().getColor(R.color.chat_left_font));
		// The caption takes the image's width so its text wraps under the picture instead of
		// widening the bubble.
		RelativeLayout.LayoutParams captionP = new RelativeLayout.LayoutParams(w, RelativeLayout.LayoutParams.WRAP_CONTENT);
		captionP.addRule(RelativeLayout.BELOW, image.getId());
		bubble.addView(caption, captionP);

		return view;
	}

	@Override
	public final void bindData() {
		super.bindData();
		// Uses the same resend type code, "3", as the gallery card.
		ChatDao.bindResendView(context, message, contentView, "3", position);
		loadImage(image, message.getContent().replace(TApplication.pendingValue4, TApplication.pendingValue3));

		if (!TextUtils.isEmpty(message.getExtra())) {
			caption.setVisibility(View.VISIBLE);
			caption.setText(message.getExtra());
		} else {
			caption.setVisibility(View.GONE);
		}
	}
}
