package com.quavalia.frog.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.MedalBean;
import com.quavalia.frog.system.image.DateUtils;

import java.util.ArrayList;

/**
 * 我的荣誉勋章列表：活动标题、获得日期、勋章图标、完成次数与勋章名
 */
public final class HonorAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<MedalBean> medals;

	public HonorAdapter(Context context, ArrayList<MedalBean> medals) {
		this.context = context;
		this.medals = medals;
	}

	@Override
	public int getCount() {
		return medals.size();
	}

	@Override
	public Object getItem(int position) {
		return medals.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HonorHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_honor_listview, parent, false);
			holder = new HonorHolder();
			holder.title = (TextView) convertView.findViewById(R.id.txt_event_dec);
			holder.date = (TextView) convertView.findViewById(R.id.txt_date);
			holder.icon = (ImageView) convertView.findViewById(R.id.img_honor_level);
			holder.finishNum = (TextView) convertView.findViewById(R.id.txt_finish_num);
			holder.medalName = (TextView) convertView.findViewById(R.id.txt_finish_txt);
			convertView.setTag(holder);
		} else {
			holder = (HonorHolder) convertView.getTag();
		}
		MedalBean medal = medals.get(position);
		holder.title.setText(medal.getTitle());
		holder.date.setText(medal.getCreateTime() > 0 ? DateUtils.formatTime(medal.getCreateTime(), "yyyy-MM-dd") : "");
		// An unknown medal type leaves the icon id at 0, so the row shows no icon.
		if (medal.getMedalIconRes() != 0) {
			holder.icon.setImageResource(medal.getMedalIconRes());
		} else {
			holder.icon.setImageDrawable(null);
		}
		holder.finishNum.setText(String.valueOf(medal.getSignSize()));
		holder.medalName.setText(medal.getMedalName());
		return convertView;
	}

	private static final class HonorHolder {
		TextView title;
		TextView date;
		ImageView icon;
		TextView finishNum;
		TextView medalName;
	}
}
