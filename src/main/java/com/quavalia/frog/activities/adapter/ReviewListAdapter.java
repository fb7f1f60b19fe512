/*
 * List adapter that shows ActivitiesBean records, each as a row with title, image, time, status
 * and price, inflated from layout_record_item. Rows are recycled through a RecordViewHolder stored
 * as the view tag, so findViewById runs only when a row is first created.
 */
package com.quavalia.frog.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.ActivitiesBean;
import com.quavalia.frog.system.adapter.BaseListAdapter;
import com.quavalia.frog.system.image.ImageDisplay;

import java.util.ArrayList;

public final class ReviewListAdapter extends BaseListAdapter {

	private ArrayList<ActivitiesBean> items;
	private Context context;

	public ReviewListAdapter(Context context, ArrayList<ActivitiesBean> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		RecordViewHolder holder;
		// A new row is inflated only when no recycled view is offered; otherwise the holder saved
		// in its tag is reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_record_item, null);
			holder = new RecordViewHolder(this, (byte) 0);
			holder.titleView = (TextView) convertView.findViewById(R.id.record_title_text);
			holder.imageView = (ImageView) convertView.findViewById(R.id.record_image);
			holder.timeView = (TextView) convertView.findViewById(R.id.record_time_text);
			holder.statusView = (TextView) convertView.findViewById(R.id.record_status_text);
			holder.priceView = (TextView) convertView.findViewById(R.id.record_price_text);
			convertView.setTag(holder);
		} else {
			holder = (RecordViewHolder) convertView.getTag();
		}
		ActivitiesBean activitiesBean = items.get(position);
		holder.titleView.setText(activitiesBean.getTitle());
		// Appending to a StringBuilder turns each value into text whatever its type, so setText
		// gets a string.
		holder.timeView.setText(new StringBuilder().append(activitiesBean.getTime()).toString());
		holder.statusView.setText(new StringBuilder().append(activitiesBean.getStatus()).toString());
		holder.priceView.setText(new StringBuilder().append(activitiesBean.getPrice())
				.toString());
		// Loads the image stretched to fit the view, passing the row position along.
		ImageDisplay.display(holder.imageView, position, activitiesBean.getImageUrl(),
				ImageView.ScaleType.FIT_XY, false);
		return convertView;
	}
}
