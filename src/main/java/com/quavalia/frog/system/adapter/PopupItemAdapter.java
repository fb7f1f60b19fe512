package com.quavalia.frog.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavalia.frog.R;

/**
 * 操作框项目适配器，每行一个文本，可在文本左侧带图标
 */
public final class PopupItemAdapter extends BaseAdapter {

	private Context context;
	private String[] items;
	/** Icon per row, parallel to items; rows past its end, or with 0, get no icon. */
	private int[] icons;

	public PopupItemAdapter(Context context, String[] items) {
		this(context, items, null);
	}

	public PopupItemAdapter(Context context, String[] items, int[] icons) {
		this.context = context;
		this.items = items;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		return null == items ? 0 : items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_groupinfo_popu_listview, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.item_popu_txt_name);
		name.setText(items[position]);
		int icon = (null != icons && position < icons.length) ? icons[position] : 0;
		name.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
		return convertView;
	}
}
