/*
 * Renders a shared item as a picture-and-title card and records what kind of share it is, so that
 * ActivityShareClickListener can route a tap. As in ActivityCard, createView inflates the card
 * once. On each bind, bindData parses the message content as a JSON string map and stores the id,
 * the title and the c_share_type value in package-private fields.
 */
package com.quavalia.frog.im.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import org.json.JSONException;

import com.quavalia.frog.R;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.im.messageview.MessageViewHolder;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.JsonUtils;

/**
 * 类：ActivityShareCard，分享消息卡片
 */
class ActivityShareCard extends MessageViewHolder {
	/**
	 * Package-private so ActivityShareClickListener can read them. They are reset to empty if
	 * parsing fails.
	 */
	String activityId = "";
	String shareType="";
	String activityTitle="";

	// 自定义视图
	private View view;
	private ImageView image;
	private TextView title;
	private RelativeLayout container;

	private JsonUtils parser = new JsonUtils();

	public ActivityShareCard() {
	}

	@Override
	public final View createView(ChatAdapter items, boolean isLeft) {
		// Returns the superclass row view. The inflated share card goes into bubble and is kept in
		// this.view so bindData can attach the click listener to it.
		View view = super.createView(items, isLeft);
		this.view = LayoutInflater.from(context).inflate(
				R.layout.chat_left_item_activity_share, null);

		image = (ImageView) this.view
				.findViewById(R.id.chat_activity_list_icon);
		title = (TextView) this.view
				.findViewById(R.id.chat_activity_list_description);
		container = (RelativeLayout) this.view
				.findViewById(R.id.chat_list_container);

		if (isLeft) {
			container.setBackgroundResource(R.drawable.bg_chat_left);
		} else {
			container.setBackgroundResource(R.drawable.bg_chat_right);
		}

		bubble.addView(this.view);
		return view;
	}

	@Override
	public final void bindData() {
		super.bindData();
		ChatDao.bindResendView(context, message, contentView, "7", position);
		// The bubble is made transparent so the card container's left or right background is the
		// only one visible.
		bubble.setBackgroundColor(context.getResources().getColor(
				R.color.transparent));
		try {
			String json;
				json = message.getContent();

			HashMap<String, String> map = parser.toMap(json);

			ImageDisplay.applyBitmap(image, position, map.get("activityPicture"),
					ImageView.ScaleType.CENTER_CROP);

			title.setText(map.get("activityTitle"));
			this.activityTitle = map.get("activityTitle");
			this.activityId = map.get("activityId");
			// If c_share_type is absent, shareType becomes null, and the click listener then takes
			// no action.
			this.shareType = map.get("c_share_type");

		} catch (JSONException e) {
			e.printStackTrace();
			title.setText("");
			this.activityTitle = "";
			this.activityId = "";
			this.shareType = "";
		}
		view.setOnClickListener(new ActivityShareClickListener(this));
	}

}
