/*
 * Binds RescueBean items to rows of item_rescue_list showing the user name, the sign-up count, the
 * distance from the current user and a status button. Status 0 makes a green button whose click
 * builds a RescueStatusUpdateTask, while statuses 1 and 2 show plain text with no click listener.
 * The context and rescueItems fields are package-private because RescueHelpClickListener and
 * RescueStatusUpdateTask read them, and the task writes a new status back into the list.
 */
package com.quavalia.frog.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.RescueBean;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

public final class RescueListAdapter extends BaseAdapter {
    Context context;
    /**
     * Same list the constructor received; positions held by listeners and tasks index into it.
     */
    ArrayList<RescueBean> rescueItems;

    public RescueListAdapter(Context context, ArrayList<RescueBean> applicantItems) {
        this.context = context;
        this.rescueItems = applicantItems;
    }

    @Override
    public final int getCount() {
        return this.rescueItems.size();
    }

    @Override
    public final Object getItem(int i) {
        // Returns the bean, so callers get the same object the task later updates.
        return this.rescueItems.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RescueBean rescue;
        RescueViewHolder holder;
        String distanceInfo;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_rescue_list, null);
            holder = new RescueViewHolder(this);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_information_quantity);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_information_address);
            holder.actionButton = (Button) convertView.findViewById(R.id.bt_status);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_information_name);
            convertView.setTag(holder);
        } else {
            holder = (RescueViewHolder) convertView.getTag();
        }
        rescue = (RescueBean) this.rescueItems.get(position);
        holder.titleView.setText(rescue.getUserName());
        holder.countView.setText(String.format(this.context.getString(R.string.rescue_participant), new Object[]{rescue.getSignUpNumber()}));
        // Distance runs from the location stored in TApplication.dataManager to the rescue's own
        // latitude and longitude. AppUtils.getDistance returns it as text, which is placed into
        // rescue_distance.
        distanceInfo = AppUtils.getDistance(TApplication.dataManager.getLatitude(), TApplication.dataManager.getLongitude(), rescue.getLatitude(), rescue.getLongitude());
        holder.addressView.setText(String.format(this.context.getString(R.string.rescue_distance), new Object[]{distanceInfo}));
        switch (rescue.getStatus()) {
            // Green background, green text and an active listener; the listener is new on each
            // bind so it keeps this row's position.
            case 0:
                holder.actionButton.setBackgroundResource(R.drawable.shape_round_rect_green);
                holder.actionButton.setText(this.context.getString(R.string.rescue_instant));
                holder.actionButton.setTextColor(this.context.getResources().getColor(R.color.green));
                holder.actionButton.setOnClickListener(new RescueHelpClickListener(this, position));
                break;
            // Statuses 1 and 2 clear the listener and focus so the button acts as a label; they
            // differ only in text and text color.
            case 1:
                holder.actionButton.setTextColor(this.context.getResources().getColor(R.color.orange));
                holder.actionButton.setBackgroundResource(R.color.transparent);
                holder.actionButton.setText(this.context.getString(R.string.rescue_instant_ok));
                holder.actionButton.setOnClickListener(null);
                holder.actionButton.setFocusable(false);
                holder.actionButton.setFocusableInTouchMode(false);
                break;
            case 2:
                holder.actionButton.setTextColor(this.context.getResources().getColor(R.color.black));
                holder.actionButton.setBackgroundResource(R.color.transparent);
                holder.actionButton.setText(this.context.getString(R.string.rescue_mergency));
                holder.actionButton.setOnClickListener(null);
                holder.actionButton.setFocusable(false);
                holder.actionButton.setFocusableInTouchMode(false);
                break;
            default:
                break;
        }
        // Padding is set after the background because assigning a background drawable can replace
        // the view's padding.
        int p = this.context.getResources().getDimensionPixelOffset(R.dimen.size_short);
        holder.actionButton.setPadding(p, p, p, p);
        return convertView;
    }
}
