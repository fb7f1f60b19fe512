/*
 * Lists users for a continued application, each with a name, an original ID card and a tappable
 * avatar that ContinueRemoveListener uses to drop the row. Row 0 always carries the contact_list
 * header, and selected rows show the add icon. Unselected rows show an avatar, and the first of
 * them also gets the register_user_list header. A row whose ID card matches the logged-in user's
 * hides the status icon and shows the add icon.
 */
package com.quavalia.frog.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

public final class ContinueApplyAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<UserBean> items;

	public ContinueApplyAdapter(Context c, ArrayList<UserBean> items) {
		this.context = c;
		this.items = items;
	}
	@Override
	public final int getCount() {
		return this.items.size();

	}

	@Override
	public final Object getItem(int position) {
		// Returns the position, not the UserBean.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		ContinueViewHolder holder;
		if (convertView == null) {
			holder = new ContinueViewHolder(this, (byte) 0);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_continue_apply, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.badge);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.timeView = (TextView) convertView.findViewById(R.id.status);
			holder.headerLayout = (LinearLayout) convertView
					.findViewById(R.id.header_container);
			holder.headerText = (TextView) convertView
					.findViewById(R.id.text);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.com_icon_cross);
			convertView.setTag(holder);
		} else {
			holder = (ContinueViewHolder) convertView.getTag();
		}

		UserBean user = items.get(position);
		holder.nameView.setText(user.getName());
		holder.timeView.setText(context.getString(R.string.idcard_original) + ":" + user.getIdcardOriginal());

		// Row 0 takes the header even when it is unselected, so the scan in isFirstUnselected
		// starts at 1.
		if (position == 0) {
			holder.avatar.setBackgroundResource(R.drawable.contact_add_btn);
			holder.headerLayout.setVisibility(View.VISIBLE);
			holder.headerText.setText(R.string.contact_list);
		} else {
			// Only the first unselected row after row 0 gets the register_user_list
			// header. Later unselected rows hide it.
			if (!user.isSelect()) {
				holder.avatar.setVisibility(View.VISIBLE);
				holder.avatar.setBackgroundResource(R.drawable.avatar_bg);
				if (isFirstUnselected(position)) {
					holder.headerLayout.setVisibility(View.VISIBLE);
					holder.headerText.setText(R.string.register_user_list);
				} else {
					holder.headerLayout.setVisibility(View.GONE);
				}
			} else {
				holder.avatar.setBackgroundResource(R.drawable.contact_add_btn);
				holder.headerLayout.setVisibility(View.GONE);

			}
		}

		// This runs after the header branch, so it overrides the avatar chosen there. A null ID
		// card on the row throws here.
		if (user.getIdcardOriginal().equals(TApplication.dataManager.getIdcardOriginal())) {
			holder.avatar.setBackgroundResource(R.drawable.contact_add_btn);
			holder.statusIcon.setVisibility(View.INVISIBLE);
		} else {
			holder.statusIcon.setVisibility(View.VISIBLE);
		}

		// A fresh listener on each bind keeps the stored position and user current for recycled
		// rows.
		holder.avatar.setOnClickListener(new ContinueRemoveListener(this, user, position));
		return convertView;
	}

	/**
	 * Returns true when rows 1 through position-1 are all selected. For example, with rows 1 and 2
	 * selected, row 3 returns true, and row 4 returns false if row 3 is unselected. Each call
	 * makes one pass.
	 */
	private boolean isFirstUnselected(int position) {
		for (int i = 1; i < position; i++) {
			if (!items.get(i).isSelect()) {
				return false;
			}
		}
		return true;
	}

}
