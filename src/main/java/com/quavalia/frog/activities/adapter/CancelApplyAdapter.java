/*
 * Lists users in a check-box list where each row shows a name and an original ID card, and each
 * box toggle goes to CancelCheckListener. getView inflates a row once, keeps its views in a
 * CancelViewHolder tag for reuse, and rebinds the row on every call. The listener writes into the
 * activity's static selectedItems list by position, so that list and items must share order and
 * length.
 */
package com.quavalia.frog.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.UserBean;

import java.util.ArrayList;

public final class CancelApplyAdapter extends BaseAdapter {

	Context context;
	private ArrayList<UserBean> items;

	/**
	 * Set by CancelCheckListener after it scans every entry; it is true only when all entries are
	 * selected.
	 */
	boolean allChecked = false;

	public CancelApplyAdapter(Context c, ArrayList<UserBean> items) {
		this.context = c;
		this.items = items;
	}
	@Override
	public final int getCount() {
		return this.items.size();

	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the UserBean.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		CancelViewHolder holder;
		if (convertView == null) {
			holder = new CancelViewHolder(this, (byte) 0);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_cancel_apply, null);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.checkbox);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.timeView = (TextView) convertView.findViewById(R.id.status);
			holder.tagView = (TextView) convertView.findViewById(R.id.text);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.header_container);
			convertView.setTag(holder);
		} else {
			holder = (CancelViewHolder) convertView.getTag();
		}

		// Only row 1 shows the header strip with the fogin label. Every other row hides it, which
		// also resets recycled rows.
		if (1 == position) {
			holder.container.setVisibility(View.VISIBLE);
			holder.tagView.setVisibility(View.VISIBLE);
			holder.tagView.setText(context.getString(R.string.fogin));
		} else {
			holder.container.setVisibility(View.GONE);
			holder.tagView.setVisibility(View.GONE);
		}

		UserBean item = items.get(position);
		// a recycled row still carries the listener of its previous position
		holder.checkBox.setOnCheckedChangeListener(null);
		if (item.isSelect()) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		holder.nameView.setText(item.getName());
		holder.timeView.setText(context.getString(R.string.idcard_original) + ":" + item.getIdcardOriginal());

		// Added after setChecked, so restoring the state above fires no callback.
		holder.checkBox.setOnCheckedChangeListener(new CancelCheckListener(this, position));
		return convertView;
	}

}
