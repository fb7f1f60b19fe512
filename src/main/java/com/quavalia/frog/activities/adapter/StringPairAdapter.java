/*
 * Shows two parallel string arrays as i_order_detail rows, each with the title at an index above
 * the subtitle at the same index.
 */
package com.quavalia.frog.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavalia.frog.R;

public final class StringPairAdapter extends BaseAdapter {
	private Context context;
	private String[] titles;
	private String[] subtitles;

	public StringPairAdapter(Context context, String[] titles,
			String[] subtitles) {
		this.context = context;
		this.titles = titles;
		this.subtitles = subtitles;
	}

	@Override
	public final int getCount() {
		// The count comes from titles alone, so subtitles must be at least as long, or getView
		// throws ArrayIndexOutOfBoundsException.
		return this.titles.length;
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
		TextPairHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.i_order_detail, null);
			// The holder is stored in the tag, so reused rows skip the two findViewById lookups.
			holder = new TextPairHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.order_detail_text);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.order_detail_text_sub);
			convertView.setTag(holder);
		} else {
			holder = (TextPairHolder) convertView.getTag();
		}
		holder.titleView.setText(this.titles[position]);
		holder.subtitleView.setText(this.subtitles[position]);
		return convertView;
	}
}
