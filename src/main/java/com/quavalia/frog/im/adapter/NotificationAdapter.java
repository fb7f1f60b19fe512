/*
 * Binds NoticeBean items into notification rows with an avatar, a title, a description and an
 * action button whose label and enabled state follow the notice state. getView caches the row
 * views in a NotificationViewHolder tag and attaches fresh listeners on each bind. Tapping the row
 * opens the member's info through MemberInfoClickListener, and tapping the button broadcasts the
 * matching action through NoticeActionClickListener. Both listeners read the context field, which
 * is why it is package-visible.
 */
package com.quavalia.frog.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.NoticeBean;
import com.quavalia.frog.system.image.ImageDisplay;

import java.util.ArrayList;

/**
 * 通知列表适配器
 */
public final class NotificationAdapter extends BaseAdapter {

	Context context;
	private ArrayList<NoticeBean> notices;

	public NotificationAdapter(Context context, ArrayList<NoticeBean> objects) {
		this.context = context;
		this.notices = objects;
	}

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup group) {
		NotificationViewHolder holder = null;
		if (convertView == null) {
			holder = new NotificationViewHolder(this, (byte) 0);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_notification, null);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.conv_avatar);
			holder.title = (TextView) convertView
					.findViewById(R.id.notice_title);
			holder.content = (TextView) convertView
					.findViewById(R.id.notice_content);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.notification_action_btn);
			convertView.setTag(holder);
		} else {
			holder = (NotificationViewHolder) convertView.getTag();
		}

		final NoticeBean notice = notices.get(position);
		// New listeners are made on each bind so a recycled row acts on the notice now at this
		// position, not the one it showed before.
		convertView.setOnClickListener(new MemberInfoClickListener(this, notice));

		// The title comes from the notice's url and the avatar from its remark.
		holder.title.setText(notice.getUrl());
		ImageDisplay.display(holder.avatar, position, notice.getRemark());

		// The description depends on the state: "5" and "6" append the notice type to a fixed
		// string, and everything else shows the friend-request text. State "4" then has its text
		// replaced further down.
		if (notice.getState().equals("2")) {
			holder.content.setText(context
					.getString(R.string.request_addfriend));
		} else if (notice.getState().equals("5")) {
			holder.content
					.setText(context.getString(R.string.msg_groupchat_invitor)
							+ notice.getType());
		} else if (notice.getState().equals("6")) {
			holder.content.setText(context.getString(R.string.confirm_group_1)
					+ notice.getType());
		} else {
			holder.content.setText(context.getString(R.string.request_addfriend));
		}

		// States "2", "5" and "6" get an enabled agree button with the confirm selector
		// background. "3" and "4" get a disabled button with no background and the title text
		// colour.
		if (notice.getState().equals("2") || notice.getState().equals("5")
				|| notice.getState().equals("6")) {
			holder.actionButton.setText(context.getString(R.string.agree));
			holder.actionButton.setTextColor(context.getResources().getColor(
					R.color.menu_text_color));
			holder.actionButton.setEnabled(true);
			holder.actionButton
					.setBackgroundResource(R.drawable.g_new_confirm_selctor);
		} else if (notice.getState().equals("3")) {
			holder.actionButton
					.setText(context.getString(R.string.already_agreed));
			holder.actionButton.setTextColor(context.getResources().getColor(
					R.color.title_text_color));
			holder.actionButton.setEnabled(false);
			holder.actionButton.setBackgroundDrawable(null);
		} else if (notice.getState().equals("4")) {
			holder.actionButton.setText(context.getString(R.string.have_refuse));
			holder.content.setText(context.getString(R.string.address_txt_3));
			holder.actionButton.setTextColor(context.getResources().getColor(
					R.color.title_text_color));
			holder.actionButton.setEnabled(false);
			holder.actionButton.setBackgroundDrawable(null);
		}
		// Padding is set after the background because changing a view's background can replace its
		// padding with the drawable's. Doing it on every bind leaves each state with the same
		// dimen-based padding.
		int leftAndRight = context.getResources().getDimensionPixelOffset(R.dimen.tablet_liuchang_browser3);
		int topAndBottom = context.getResources().getDimensionPixelOffset(R.dimen.tablet_liuchang_browser1);
		holder.actionButton.setPadding(leftAndRight, topAndBottom, leftAndRight, topAndBottom);
		holder.actionButton
				.setOnClickListener(new NoticeActionClickListener(this, notice, position));
		return convertView;
	}
}
