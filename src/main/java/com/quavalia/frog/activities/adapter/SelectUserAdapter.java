/*
 * Lists registration users, each with a check box, a name and an ID card labelled by card type.
 * Each bind installs a UserCheckListener for the row's position, which writes picks into the
 * activity's static selectedUsers list, so that list must match items in order.
 */
package com.quavalia.frog.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.UserBean;

import java.util.ArrayList;

public final class SelectUserAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<UserBean> items;

	public SelectUserAdapter(Context c, ArrayList<UserBean> items) {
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
		UserViewHolder holder;
		if (convertView == null) {
			holder = new UserViewHolder(this, (byte) 0);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_select_user, null);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.timeView = (TextView) convertView.findViewById(R.id.status);
			convertView.setTag(holder);
		} else {
			holder = (UserViewHolder) convertView.getTag();
		}

		UserBean item = items.get(position);
		holder.nameView.setText(item.getName());
		// The card type string is an index into the card_type array, so "1" picks its second
		// label. A non-numeric value throws NumberFormatException, and an index past the array's
		// end throws ArrayIndexOutOfBoundsException.
		int type = Integer.parseInt(item.getCardType());
		String cardType = context.getResources().getStringArray(R.array.card_type)[type];
		holder.timeView.setText(cardType + ":" + item.getIdcardOriginal());

		// A new listener is set on every bind so a recycled row reports its current position; only
		// then does the box show this row's own pick, so showing it changes no other row's pick.
		holder.checkBox.setOnCheckedChangeListener(new UserCheckListener(this, position));
		holder.checkBox.setChecked(item.isSelect());
		return convertView;
	}

}
