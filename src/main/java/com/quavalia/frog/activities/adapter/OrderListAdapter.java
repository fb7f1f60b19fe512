/*
 * Shows a list of UserBean entries as i_order rows. Each row has the name, a card type label with
 * the card number, and a number line. The card type string picks an entry from the activities_card
 * array. Unlike the other adapters here, getItem and getItemId return the bean and its position.
 */
package com.quavalia.frog.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.UserBean;

import java.util.ArrayList;

/**
 * 订单列表
 * 
 * @Title OrderListAdapter.java
 */
public final class OrderListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<UserBean> items; // 数据

	public OrderListAdapter(Context context, ArrayList<UserBean> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;
		if (convertView == null) {
			holder = new OrderViewHolder(this, (byte) 0);
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.i_order, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.order_name);
			holder.detailView = (TextView) convertView.findViewById(R.id.order_detail);
			holder.dateView = (TextView) convertView.findViewById(R.id.order_number);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		UserBean user = this.items.get(position);
		holder.nameView.setText(user.getName());
		String type = "";
		// When g.a returns true for the card type, or the type is "0", index 0 is used. Types "1",
		// "2" and "3" map to indexes 1 to 3, so activities_card needs at least four entries. Any
		// other value leaves type as the empty string.
		if (com.github.mikephil.charting.charts.g.a(user.getCardType())
				|| "0".equals(user.getCardType())) {
			type = this.context.getResources().getStringArray(
					R.array.activities_card)[0];
		} else if (user.getCardType().equals("1")) {
			type = this.context.getResources().getStringArray(
					R.array.activities_card)[1];
		} else if (user.getCardType().equals("2")) {
			type = this.context.getResources().getStringArray(
					R.array.activities_card)[2];
		} else if (user.getCardType().equals("3")) {
			type = this.context.getResources().getStringArray(
					R.array.activities_card)[3];
		}
		// Only type "0" has its card number passed through g.a with 7, 14 and a mask string; every
		// other type shows getIdcard() unchanged.
		if (!com.github.mikephil.charting.charts.g.a(user.getCardType())
				&& "0".equals(user.getCardType())) {
			String card = com.github.mikephil.charting.charts.g.a(
					user.getIdcard(), 7, 14, "********");
			holder.detailView.setText(String.format(
					this.context.getString(R.string.text_order_detail), type,
					card));
		} else {
			String card = user.getIdcard();
			holder.detailView.setText(String.format(
					this.context.getString(R.string.text_order_detail), type,
					card));
		}
		// The text_order_number line, formatted with getNumber(), goes into the holder's dateView,
		// which was found by the order_number id.
		holder.dateView.setText(String.format(
				this.context.getString(R.string.text_order_number),
				user.getNumber()));
		return convertView;
	}
}
