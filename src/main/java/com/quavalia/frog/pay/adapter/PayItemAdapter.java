/*
 * Adapter for a list of top-up options, where each row shows its index counting from 1, a
 * formatted title with the top-up and bonus amounts, and the top-up amount. Exactly one row, the
 * one at selectedPosition, is styled as selected. setSelectedPosition does not refresh the list,
 * so the caller must do that for the change to show. Rows reuse a PayItemHolder stored in the
 * convert view's tag.
 */
package com.quavalia.frog.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.pay.model.FrogCoinConfig;

import java.util.List;

/**
 * 充值金额
 */
public final class PayItemAdapter extends BaseAdapter {

	private Context context;

	private List<FrogCoinConfig> payItems;

	/**
	 * Starts at 0, so the first option is highlighted until setSelectedPosition is called.
	 */
	private int selectedPosition = 0;

	public PayItemAdapter(Context context, List<FrogCoinConfig> payItems) {
		this.context = context;
		this.payItems = payItems;
	}

	public final void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so the list asks for no rows.
		return payItems != null ? payItems.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return payItems != null ? payItems.get(position) : null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		PayItemHolder holder = null;
		// For a new row, this inflates the layout and caches its child views in a holder stored as
		// the tag. A recycled row reads that holder back instead of looking the views up again.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.yj_frog_pay_item, null);
			holder = new PayItemHolder();
			holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.frog_pay_layout);
			holder.indexText = (TextView) convertView.findViewById(R.id.frog_pay_index);
			holder.titleText = (TextView) convertView.findViewById(R.id.frog_pay_title);
			holder.labelText = (TextView) convertView.findViewById(R.id.frog_pay_label);
			holder.amountText = (TextView) convertView.findViewById(R.id.frog_pay_amount);
			convertView.setTag(holder);
		} else {
			holder = (PayItemHolder) convertView.getTag();
		}
		FrogCoinConfig payItem = payItems.get(position);
		// The shown number counts from 1: position 0 displays "1".
		holder.indexText.setText(String.valueOf(position + 1));
		holder.titleText.setText(String.format(context.getResources().getString(R.string.yj_frog_label_pay),
				g.a(payItem.getTopUpMoney()), g.a(payItem.getGivingMoney())));
		holder.amountText.setText(g.a(payItem.getTopUpMoney()));
		// Both branches set the background and all three text colours, so a recycled row never
		// keeps another row's selected styling.
		if (selectedPosition == position) {
			holder.rowLayout.setBackgroundResource(R.drawable.yj_frog_list_row_selected);
			holder.titleText.setTextColor(context.getResources().getColor(R.color.yj_frog_label_dark));
			holder.labelText.setTextColor(context.getResources().getColor(R.color.yj_frog_div_line));
			holder.amountText.setTextColor(context.getResources().getColor(R.color.yj_frog_div_line));
		} else {
			holder.rowLayout.setBackgroundResource(R.drawable.yj_frog_list_row_bg);
			holder.titleText.setTextColor(context.getResources().getColor(R.color.yj_frog_gray_dark));
			holder.labelText.setTextColor(context.getResources().getColor(R.color.yj_frog_gray_dark));
			holder.amountText.setTextColor(context.getResources().getColor(R.color.yj_frog_gray_dark));
		}
		return convertView;
	}

}
