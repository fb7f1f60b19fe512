/*
 * Supplies the cells for ShareDialog's grid: each item's "name" value becomes the cell text, and
 * its "IMG" value, a drawable id written as a decimal string, becomes the icon background. getView
 * inflates the cell layout only when no recycled view is given. It caches the two child views in a
 * ViewHolder tag so that recycled cells skip findViewById.
 */
package com.quavalia.frog.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.R;

import java.util.List;
import java.util.Map;

public final class ShareMenuAdapter extends BaseAdapter {

	private Context context;
	private List<Map<String, String>> items;

	public ShareMenuAdapter(Context context, List<Map<String, String>> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.dialog_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.shareOptionName);
			holder.icon = (ImageView) convertView.findViewById(R.id.shareOptionIcon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Map<String, String> item = items.get(position);
		String sIconId = item.get("IMG");
		String sName = item.get("name");

		// A missing IMG leaves the background a recycled view already had, and a non-numeric value
		// throws NumberFormatException.
		if (sIconId != null) {
			int iconId = Integer.parseInt(sIconId);
			holder.icon.setBackgroundResource(iconId);
		}

		holder.title.setText(sName);
		return convertView;
	}
}
