/*
 * Shows live-chat activities as rows with a name, a photo, an enlarged number, organizers with a
 * badge, and an on/off box. getView reuses a ChatViewHolder kept in each row's tag and picks the
 * photo source. It gives the box a ChatCheckListener that leads through switchLiveChat to
 * ChatActionTask; on success the task stores the new switch value in items and redraws. context
 * and items are package-visible because those helpers read them directly.
 */
package com.quavalia.frog.activities.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.ActivitiesBean;
import com.quavalia.frog.im.data.EmojiSpanner;
import com.quavalia.frog.system.adapter.BaseListAdapter;
import com.quavalia.frog.system.image.ImageDisplay;

import java.util.ArrayList;

public final class LiveChatAdapter extends BaseListAdapter {

	Context context;
	ArrayList<ActivitiesBean> items;

	public LiveChatAdapter(Context c, ArrayList<ActivitiesBean> items) {
		this.context = c;
		this.items = items;
	}

	/**
	 * Maps its arguments onto ChatActionTask's order: state becomes the task's type and activityId
	 * becomes its chat id.
	 */
	static void switchLiveChat(LiveChatAdapter adapter, int position, String userNo, String activityId, String state) {
		new ChatActionTask(adapter, position, state, userNo, activityId);
	}

	@Override
	public final int getCount() {
		return this.items.size();

	}

	@Override
	public final Object getItem(int position) {
		// Always null, so the row's bean is reachable only through items.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		ChatViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_activities_live_chat, null);
			holder = new ChatViewHolder(this, (byte) 0);
			holder.nameView = (TextView) convertView.findViewById(R.id.activity_item_name);
			holder.photo = (ImageView) convertView.findViewById(R.id.activity_image);
			holder.statusView = (TextView) convertView.findViewById(R.id.activity_item_chat_status);
			holder.timeView = (TextView) convertView.findViewById(R.id.activity_item_number);

			holder.messageView = (TextView) convertView.findViewById(R.id.activity_item_position);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.activity_item_checkbox);
			holder.badge = (ImageView) convertView.findViewById(R.id.activity_item_badge);
			convertView.setTag(holder);
		} else {
			holder = (ChatViewHolder) convertView.getTag();
		}

		ActivitiesBean item = items.get(position);
		holder.nameView.setText(item.getName());
		// Photo source order: when the activity needs insurance and g.a is false for the image
		// URL, the view fades out over 300 ms and ImageFadeListener loads the image. Otherwise,
		// when g.a is false for the cover URL, the cover is stretched to fit. Otherwise the
		// placeholder is shown.
		if (item.isNeedInsurance() && !g.a(item.getImageUrl())) {
			final ImageView imageView = holder.photo;
			final int animationPosition = position;
			final String imageUrl = item.getImageUrl();
			Animation slideOut = new AlphaAnimation(1, 0);
			slideOut.setDuration(300);
			slideOut.setAnimationListener(new ImageFadeListener(this, imageView, animationPosition, imageUrl));
			imageView.startAnimation(slideOut);
		} else if (!g.a(item.getCoverUrl())) {
			ImageDisplay.applyBitmap(holder.photo, position,
					item.getCoverUrl(), ImageView.ScaleType.FIT_XY);
		} else {
			holder.photo.setImageResource(R.drawable.activity_cover_placeholder);
		}

		// Wraps the number in a fixed font color and two size steps, followed by a space.
		holder.timeView.setText(Html.fromHtml("<font color=#32BE48><big><big>" + item.getNumber() + "</big></big></font>" + " "));
		// The badge and the organizer text are shown together or hidden together, so a recycled
		// row never keeps the previous row's pair.
		if (!g.a(item.getOrganizers())) {
			holder.badge.setVisibility(View.VISIBLE);
			ImageDisplay.display(holder.badge, position, item.getBadgeUrl());
			holder.statusView.setVisibility(View.VISIBLE);
			SpannableString content = EmojiSpanner.createEmojiSpannable(context, EmojiSpanner.emojiSize, item.getOrganizers());
			holder.statusView.setText(content);
		} else {
			holder.statusView.setVisibility(View.GONE);
			holder.badge.setVisibility(View.GONE);
		}
		// Only a live switch of "1" checks the box.
		if ("1".equals(item.getSwitch())) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

		// Bound each time so the listener uses this row's position and the holder now showing it.
		holder.checkBox.setOnClickListener(new ChatCheckListener(this, holder, position));

		return convertView;
	}



}
