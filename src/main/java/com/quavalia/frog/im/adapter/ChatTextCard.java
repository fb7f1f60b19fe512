/*
 * Builds a voice message bubble: a row holding a duration label and a voice icon, whose order,
 * padding and text colour depend on isLeft. bindData shows or hides pictureView according to the
 * message's read state, and widens the row in proportion to the clip length. The bubble's
 * ChatTextClickListener reads image, position and message from this holder to play the clip.
 */
package com.quavalia.frog.im.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.im.messageview.MessageViewHolder;
import com.quavalia.frog.system.image.DateUtils;

/**
 * 类：ChatTextCard
 */

class ChatTextCard extends MessageViewHolder {
	private TextView text;
	/**
	 * Package-private so ChatTextClickListener can hand it to ChatAdapter.playVoice.
	 */
	ImageView image;
	private LinearLayout row;

	private View.OnClickListener listener = new ChatTextClickListener(this);

	public ChatTextCard() {
	}

	@Override
	public final View createView(ChatAdapter items, boolean isLeft) {

		View view = super.createView(items, isLeft);
		image = new ImageView(context);
		image.setId(100);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);

		text = new TextView(context);

		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);

		RelativeLayout.LayoutParams rowP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		LinearLayout.LayoutParams contentP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		int contentPadding = AppUtils.dip2px(context, 10f);

		// The two branches mirror each other. In the first, the text comes before the icon and
		// both are padded on their inner edges; in the second, the icon leads.
		if (isLeft) {
			row.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			row.addView(text, contentP);
			row.addView(image, contentP);

			image.setPadding(0, 0, contentPadding, 0);
			text.setPadding(contentPadding, 0, contentPadding, 0);

			text.setTextColor(context.getResources().getColor(R.color.chat_right_font));
		} else {
			row.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			row.addView(image, contentP);
			row.addView(text, contentP);

			image.setPadding(contentPadding, 0, 0, 0);
			text.setPadding(contentPadding, 0, 0, 0);
			text.setTextColor(context.getResources().getColor(R.color.chat_left_font));
		}
		bubble.addView(row, rowP);
		image.setImageResource(isLeft ? R.drawable.chat_right_voice_3 : R.drawable.chat_left_voice_3);

		bubble.setOnClickListener(listener);
		
		return view;
	}

	@Override
	public final void bindData() {
		super.bindData();
		ChatDao.bindResendView(context, message, contentView, "2", position);
		if(pictureView != null){
			// An empty read state or "1" hides pictureView, and "0" shows it. Any other value
			// leaves pictureView as the previous bind set it.
			if(TextUtils.isEmpty(message.getReadState()) || message.getReadState().equals("1")){
				pictureView.setVisibility(View.GONE);
			}else if(message.getReadState().equals("0")){
				pictureView.setVisibility(View.VISIBLE);
			}
		}

		if (!TextUtils.isEmpty(message.getExtra())) {
			RelativeLayout.LayoutParams lpRow = (RelativeLayout.LayoutParams) row.getLayoutParams();
			// extra must be a decimal count of milliseconds, because Long.parseLong throws on
			// anything else. The width is 70 dp plus 2 dp per second, capped at 50 s: "12000"
			// gives 12 s and 94 dp, while "90000" is capped to 170 dp.
			long duration = Long.parseLong(message.getExtra()) / 1000;
            if (duration >= 50) {
				duration = 50;
			}
			lpRow.width = AppUtils.dip2px(context, 35 * 2 + duration * 2);
			row.setLayoutParams(lpRow);
			text.setText(DateUtils.formatDuration(message.getExtra()));
		}
	}
}
