/*
 * Renders purchase records (OrderBean) as i_purchase rows whose content depends on getTopType().
 * Type "1" shows a recharge price with an icon chosen by that price. Type "2" shows an activity
 * with a loaded image, a description and a tax line. Any other value shows the total cost times
 * the count. After that, the valid and pay states decide whether the action button or a status
 * text is shown.
 */
package com.quavalia.frog.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class PurchaseRecordAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<OrderBean> items;
	/**
	 * Formats prices with exactly two decimals, so 100 becomes "100.00"; one instance is shared by
	 * every bind of this adapter.
	 */
	private DecimalFormat priceFormat = new DecimalFormat("0.00");

	public PurchaseRecordAdapter(Context context,
			ArrayList<OrderBean> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		// getItem and getItemId return null and 0 for every position, so callers read records from
		// their own list.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		PurchaseViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.i_purchase, null);
			holder = new PurchaseViewHolder(this, (byte) 0);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.purchase_name);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.purchase_time);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.purchase_time_sub);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.purchase_price);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.purchase_action);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.purchase_action_text);
			holder.leftIcon = (ImageView) convertView
					.findViewById(R.id.purchase_icon);
			holder.rightIcon = (ImageView) convertView
					.findViewById(R.id.purchase_user_icon);
			holder.extraView = (TextView) convertView
					.findViewById(R.id.purchase_amount);
			holder.descView = (TextView) convertView
					.findViewById(R.id.purchase_desc);
			convertView.setTag(holder);
		} else {
			holder = (PurchaseViewHolder) convertView.getTag();
		}
		OrderBean record = this.items.get(position);
		// Only the first row is logged, with its total cost, count and top type.
		if (position == 0) {
			Logger.log("order==>>" + record.getTotalCost() + " and "
					+ record.getCount() + " type=>" + record.getTopType());
		}
		// leftIcon, descView and extraView are hidden on every bind and shown again only by the
		// branches below, so recycled rows do not keep them.
		holder.leftIcon.setVisibility(View.GONE);
		String strDate = DateUtils.formatTime(record.getCreateTime(),
				"yyyy.MM.dd");
		holder.dateView.setText(strDate);
		holder.subtitleView.setText(record.getItemTitle());
		holder.descView.setVisibility(View.GONE);
		holder.extraView.setVisibility(View.GONE);
		// For top type "1", the amount uses list_stick_amount with the recharge price, and the
		// right icon is chosen by exact price. 100, 200 and 500 each have their own drawable. Any
		// other price, such as 300, falls to icon_user_center_3.
		if ("1".equals(record.getTopType())) {
			holder.amountView.setText(String.format(
					this.context.getString(R.string.list_stick_amount),
					priceFormat.format(record.getRechargePrice())));
			holder.titleView.setText(record.getItemName());
			if (record.getRechargePrice() == 100) {
				holder.rightIcon.setImageResource(R.drawable.icon_user_center);
			} else if (record.getRechargePrice() == 200) {
				holder.rightIcon
						.setImageResource(R.drawable.icon_user_center_2);
			} else if (record.getRechargePrice() == 500) {
				holder.rightIcon
						.setImageResource(R.drawable.icon_user_center_1);
			} else {
				holder.rightIcon
						.setImageResource(R.drawable.icon_user_center_3);
			}
			holder.actionButton.setBackgroundResource(R.drawable.icon_red_bg);
		} else if ("2".equals(record.getTopType())) {
			holder.amountView.setText("");
			holder.descView.setVisibility(View.VISIBLE);
			holder.descView.setText(record.getDetail());
			holder.titleView.setText(record.getActivityName());
			ImageDisplay.display(holder.rightIcon, position,
					record.getImageUrl(), ImageView.ScaleType.FIT_XY, false);
			holder.actionButton.setBackgroundResource(R.drawable.icon_orange_bg);
			holder.extraView.setVisibility(View.VISIBLE);
			holder.extraView.setText(String.format(
					this.context.getString(R.string.text_tax), record.getAmount()));
		} else {
			// Other types multiply the total cost by the parsed count: cost 12 with count "3"
			// gives 36, shown as "36.00". A null or non-numeric count makes Integer.parseInt
			// throw.
			holder.amountView.setText(String
					.format(this.context
							.getString(R.string.list_stick_amount),
							priceFormat.format((record.getTotalCost() * Integer.parseInt(record
									.getCount())))));
			holder.titleView.setText(record.getSubject());
			holder.rightIcon.setImageResource(R.drawable.icon_grab);
			holder.actionButton.setBackgroundResource(R.drawable.icon_orange_bg);
		}
		// Padding is reapplied after setBackgroundResource on each bind, because setting a
		// background drawable can replace the view's padding with the drawable's own.
		int p = this.context.getResources().getDimensionPixelSize(
				R.dimen.text_action_padding_left_small);
		int p2 = this.context.getResources().getDimensionPixelSize(
				R.dimen.text_action_padding_top_small);
		holder.actionButton.setPadding(p, p2, p, p2);
		// Valid and paid: the button hides and the status text reads action_purchase. Valid but
		// unpaid: the button and left icon show and the status text hides. Any validState other
		// than 1 shows the invalid text in the purchase_action_status colour and hides the button.
		if (1 == record.getValidState()) {
			if (1 == record.getPayState()) {
				holder.actionButton.setVisibility(View.GONE);
				holder.statusView.setVisibility(View.VISIBLE);
				holder.statusView.setTextColor(this.context.getResources()
						.getColor(R.color.purchase_action_status_valid));
				holder.statusView.setText(this.context
						.getString(R.string.action_purchase));
			} else {
				holder.leftIcon.setVisibility(View.VISIBLE);
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.statusView.setVisibility(View.GONE);
			}
		} else {
			holder.statusView.setVisibility(View.VISIBLE);
			holder.actionButton.setVisibility(View.GONE);
			holder.statusView.setTextColor(this.context.getResources()
					.getColor(R.color.purchase_action_status));
			holder.statusView.setText(this.context
					.getString(R.string.text_purchase_record_invalid));
		}
		return convertView;
	}
}
