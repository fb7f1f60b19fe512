package com.quavalia.frog.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.CityBean;

import java.util.ArrayList;

/**
 * 城市列表适配器，每行显示一个城市名
 */
public final class CityAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<CityBean> cities;

	public CityAdapter(Context context, ArrayList<CityBean> cities) {
		this.context = context;
		this.cities = cities;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_city_list, parent, false);
		}
		TextView name = (TextView) convertView.findViewById(R.id.txt_city_name);
		name.setText(cities.get(position).getCityName());
		return convertView;
	}
}
