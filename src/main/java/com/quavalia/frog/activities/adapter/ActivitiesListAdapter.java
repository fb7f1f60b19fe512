/*
 * Binds a list of ActivitiesBean to rows of the i_activities layout, reusing recycled rows through
 * an ActivitiesItemViewHolder stored as the view tag. Each bind sets the name, formatted start
 * time, image, an attended badge and the code line. The adapter keeps the caller's list reference,
 * so changes to that list appear after notifyDataSetChanged.
 */
package com.quavalia.frog.activities.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.ActivitiesBean;
import com.quavalia.frog.system.adapter.BaseListAdapter;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.ImageDisplay;

import java.util.ArrayList;

/**
 * 活动列表适配器
 * 
 * 
 */
public final class ActivitiesListAdapter extends BaseListAdapter {
	// 上下文
	private Context context;
	// 数据
	private ArrayList<ActivitiesBean> items;

	/**
	 * 活动列表适配器的构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param mActivitiesBean
	 *            活动列表
	 */
	public ActivitiesListAdapter(
			Context context,
			ArrayList<ActivitiesBean> mActivitiesBean) {
		this.context = context;
		this.items = mActivitiesBean;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		// getItem and getItemId return null and 0 for every position, so callers read beans from
		// their own list rather than through the adapter.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ActivitiesItemViewHolder holder;
		// A new row is inflated and its views looked up only when no recycled view is offered;
		// otherwise the holder saved in the tag is reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.i_activities, null);
			holder = new ActivitiesItemViewHolder(this, (byte) 0);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.activities_item_name);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.activities_item_time);
			holder.badgeView = (TextView) convertView
					.findViewById(R.id.activities_item_badge);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.activities_item_icon);
			holder.infoView = (TextView) convertView
					.findViewById(R.id.activities_item_code);
			convertView.setTag(holder);
		} else {
			holder = (ActivitiesItemViewHolder) convertView.getTag();
		}
		ActivitiesBean bean = items.get(position);
		holder.titleView.setText(bean.getName());
		// Long.valueOf parses the start time string, so a non-numeric value throws
		// NumberFormatException here.
		if (!com.github.mikephil.charting.charts.g.a(bean.getStartTime())) {
			holder.dateView.setText(String.format(
					context.getString(R.string.text_activities_items_time),
					DateUtils.formatTime(
							Long.valueOf(bean.getStartTime()),
							"yyyy-MM-dd HH:mm")));
		}
		ImageDisplay.display(holder.imageView, position,
				bean.getImageUrl(), ImageView.ScaleType.CENTER_CROP, false);
		// The badge shows only when state equals the string "1"; every other case hides it, so a
		// recycled row does not keep a badge from its previous item.
		if (!com.github.mikephil.charting.charts.g.a(bean.getState())
				&& bean.getState().equals("1")) {
			holder.badgeView.setVisibility(View.VISIBLE);
			holder.badgeView.setText(context
					.getString(R.string.text_user_center_attended));
		} else {
			holder.badgeView.setVisibility(View.GONE);
		}
		// setText resets the line to the prefix before append adds the code, so a recycled row
		// does not accumulate codes from earlier binds.
		holder.infoView.setText(context
				.getString(R.string.text_my_activities_code_prefix));
		holder.infoView.append(Html.fromHtml(com.github.mikephil.charting.charts.g.a("#32BE48",
				bean.getMineCode() + "", " ")));
		return convertView;
	}
}
