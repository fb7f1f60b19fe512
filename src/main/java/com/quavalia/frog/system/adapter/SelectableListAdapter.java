package com.quavalia.frog.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.R;

/**
 * 可选择项目列表适配器，选中的行显示选中标记
 */
public class SelectableListAdapter extends BaseAdapter {

	private Context context;
	private String[] items;
	/** Row that shows the check mark; -1 marks none. */
	private int selectIndex = -1;

	public SelectableListAdapter(Context context, String[] items) {
		this(context, items, -1);
	}

	public SelectableListAdapter(Context context, String[] items, int selectIndex) {
		this.context = context;
		this.items = items;
		this.selectIndex = selectIndex;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_listview, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.item_dialog_listview_txt_name);
		ImageView check = (ImageView) convertView.findViewById(R.id.item_dialog_listview_img_check);
		name.setText(items[position]);
		check.setVisibility(position == selectIndex ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
