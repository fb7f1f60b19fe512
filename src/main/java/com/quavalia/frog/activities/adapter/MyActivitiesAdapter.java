/*
 * Binds the user's own activities to i_user_center_activities rows and wires two click paths per
 * row. The action button always opens the detail screen through ActivitiesDetailClickListener. The
 * whole row opens ActivitiesInfoActivity through ActivitiesInfoClickListener only when the signed
 * count is above zero. That listener writes selectedPosition, and removeItem later uses it to drop
 * the entry and refresh. The fields are package-visible because both listeners read context, items
 * and selectedPosition directly.
 */
package com.quavalia.frog.activities.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.ActivitiesBean;
import com.quavalia.frog.system.adapter.BaseListAdapter;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.ImageDisplay;

import java.util.ArrayList;

/**
 * 用户中心活动列表
 * 
 * @Title MyActivitiesAdapter.java
 */
public final class MyActivitiesAdapter extends BaseListAdapter {
	/**
	 * -1 means no row has been clicked yet, and removeItem does nothing in that state.
	 */
	int selectedPosition = -1;
	// 上下文
	Context context;
	// 数据
	ArrayList<ActivitiesBean> items;

	/**
	 * 我参与的活动适配器的构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param mActivitiesBeans
	 *            活动列表
	 */
	public MyActivitiesAdapter(Context context,
			ArrayList<ActivitiesBean> mActivitiesBeans) {
		this.context = context;
		this.items = mActivitiesBeans;
	}

	/**
	 * 移除Item
	 * 
	 * @param mActivitiesBeans
	 */
	public final void removeItem(ArrayList<ActivitiesBean> mActivitiesBeans) {
		// The entry is removed from the list passed in, not from items. Callers therefore pass the
		// same list the adapter holds for the change to show. For example, with selectedPosition 2
		// the third entry goes.
		if (-1 != selectedPosition) {
			mActivitiesBeans.remove(selectedPosition);
			notifyDataSetChanged();
		}
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MyActivitiesViewHolder holder;
		ActivitiesBean bean = items.get(position);
		if (convertView == null) {
			holder = new MyActivitiesViewHolder(this, (byte) 0);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.i_user_center_activities, null);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.icon_view);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.title_view);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.date_view);
			holder.badgeLayout = (RelativeLayout) convertView
					.findViewById(R.id.badge_layout);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.action_button_1);
			holder.countView = (TextView) convertView
					.findViewById(R.id.activities_sign_count);
			holder.hintView = (TextView) convertView
					.findViewById(R.id.hint_view);
			convertView.setTag(holder);
		} else {
			holder = (MyActivitiesViewHolder) convertView.getTag();
		}
		// setText before append resets the code line on recycled rows, so only this item's code
		// follows the prefix.
		holder.hintView.setText(context
				.getString(R.string.text_my_activities_code_prefix));
		holder.hintView.append(Html.fromHtml(com.github.mikephil.charting.charts.g.a("#32BE48",
				bean.getMineCode() + "", "")));
		holder.titleView.setText(bean.getName());
		// Long.valueOf throws NumberFormatException when the start time is null or not numeric.
		holder.dateView.setText(String.format(
				context.getString(R.string.text_activities_items_time),
				DateUtils.formatTime(Long.valueOf(bean.getStartTime()),
						"yyyy-MM-dd HH:mm")));
		// The default icon is set first, so a recycled row does not keep the previous item's image
		// when this item's URL check skips loading.
		holder.iconView.setImageResource(R.drawable.icon_default);
		if (!com.github.mikephil.charting.charts.g.a(bean.getImageUrl())) {
			ImageDisplay.display(holder.iconView, position,
					bean.getImageUrl(), ImageView.ScaleType.CENTER_CROP, true);
		}
		// mineCount stays 0 when the check skips the signed count, and Integer.valueOf throws on a
		// non-numeric string. For "3", the count line formats text_activities_items_attend with 3
		// and the badge is hidden. For 0, the not-attend text shows and the badge is visible.
		int mineCount = 0;
		if (!com.github.mikephil.charting.charts.g.a(bean.getSignedCount())) {
			mineCount = Integer.valueOf(bean.getSignedCount());
		}
		if (mineCount > 0) {
			holder.countView
					.setTextColor(context.getResources().getColor(
							R.color.text_item_prompt));
			holder.badgeLayout.setVisibility(View.GONE);
			holder.countView.setText(String.format(
					context.getString(R.string.text_activities_items_attend),
					mineCount));
			// This second setTextColor overrides the one just above, so attended rows end up in
			// text_favorite_selected.
			holder.countView.setTextColor(context.getResources().getColor(
					R.color.text_favorite_selected));
		} else {
			holder.countView
					.setTextColor(context.getResources().getColor(
							R.color.text_item_prompt));
			holder.badgeLayout.setVisibility(View.VISIBLE);
			holder.countView.setText(context
					.getString(R.string.text_activities_items_not_attend));
		}
		holder.actionButton.setOnClickListener(new ActivitiesDetailClickListener(this, position));
		// Setting null for rows with no signups clears a listener left on a recycled view, so
		// tapping such a row does nothing.
		if (mineCount > 0) {
			convertView.setOnClickListener(new ActivitiesInfoClickListener(this, position));
		} else {
			convertView.setOnClickListener(null);
		}
		return convertView;
	}
}
