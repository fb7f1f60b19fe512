/*
 * Lists PhoneContactBean entries by name with a status label whose text and colour come from the
 * bean's integer state. getView caches both text views in a TextViewHolder tag and rebinds them
 * from the bean at the given position.
 */
package com.quavalia.frog.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.PhoneContactBean;

import java.util.ArrayList;

/**
 * 状态列表适配器
 */
public final class StatusAdapter extends BaseAdapter {

	private ArrayList<PhoneContactBean> statusItems;
	private Context context;

	public StatusAdapter(Context context, ArrayList<PhoneContactBean> objects) {
		this.context = context;
		// Held by reference, so changes the caller makes to the list reach getCount and getView.
		statusItems = objects;
	}

	@Override
	public int getCount() {
		return statusItems.size();
	}

	@Override
	public Object getItem(int position) {
		return statusItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup group) {

		TextViewHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_statuslist, null);
			holder = new TextViewHolder();
			holder.firstText = (TextView) convertView
					.findViewById(R.id.firstItem);
			holder.secondText = (TextView) convertView
					.findViewById(R.id.status_text);
			convertView.setTag(holder);
		} else {
			holder = (TextViewHolder) convertView.getTag();
		}
		
		PhoneContactBean contact = statusItems.get(position);
		// The name is read through statusItems.get(position) again, which returns the same bean as
		// contact.
		holder.firstText.setText(statusItems.get(position).getName());
		// State 1 shows the running label in title_text_color, 2 the waiting label in light_gray
		// and 3 the stopped label in gray. Any other value changes neither the text nor the
		// colour.
		switch (contact.getState()) {
		case 1:
			holder.secondText.setText(context.getString(R.string.statue_running));
			holder.secondText.setTextColor(context.getResources().getColor(R.color.title_text_color));
			break;
		case 2:
			holder.secondText.setText(context.getString(R.string.statue_waiting));
			holder.secondText.setTextColor(context.getResources().getColor(R.color.light_gray));
			break;
		case 3:
			holder.secondText.setText(context.getString(R.string.statue_stoped));
			holder.secondText.setTextColor(context.getResources().getColor(R.color.gray));
			break;
		default:
			break;
		}
		return convertView;
	}
}
