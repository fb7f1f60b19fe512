/*
 * Draws a vertical timeline from a list of ParticipateBean steps, one item_timeline row per step
 * with the step's address name, a round icon and a connecting line. The row position picks the
 * style, so the same bean looks different depending on where it sits in the list.
 */
package com.quavalia.frog.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.ParticipateBean;

import java.util.ArrayList;

public final class TimelineAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ParticipateBean> stepItems;

    public TimelineAdapter(Context context, ArrayList<ParticipateBean> applicantItems) {
        this.context = context;
        this.stepItems = applicantItems;
    }

    @Override
    public final int getCount() {
        // An empty list gives no rows; a list of one gives a single row styled as the first step.
        return this.stepItems.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.stepItems.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TimelineViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_timeline, null);
            holder = new TimelineViewHolder(this);
            holder.iconView = (ImageView) convertView.findViewById(R.id.imageview_icon_left);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_step);
            holder.lineView = convertView.findViewById(R.id.view_line);
            convertView.setTag(holder);
        } else {
            holder = (TimelineViewHolder) convertView.getTag();
        }
        holder.textView.setText(((ParticipateBean) this.stepItems.get(position)).getAddressName());
        // first step, last step and the steps between are styled differently
        if (position == 0) {
            // Each branch sets the text color, icon and line together, so a recycled row never
            // keeps part of another style.
            holder.textView.setTextColor(this.context.getResources().getColor(R.color.dodger_blue_2));
            holder.iconView.setBackgroundResource(R.drawable.shape_round_blueline);
            holder.lineView.setBackgroundResource(R.drawable.pic_twoblue_line_portrait);
        } else if (this.stepItems.size() - 1 == position) {
            holder.textView.setTextColor(this.context.getResources().getColor(R.color.orange));
            holder.iconView.setBackgroundResource(R.drawable.shape_round_orangeline);
            holder.lineView.setBackgroundResource(R.drawable.pic_twopink_line_portrait);
        } else {
            // Middle steps are grey; they exist only when the list has three or more steps.
            holder.textView.setTextColor(this.context.getResources().getColor(R.color.pale_sky_40));
            holder.iconView.setBackgroundResource(R.drawable.shape_round_greyline);
            holder.lineView.setBackgroundResource(R.drawable.btn_twogrey_line_portrait);
        }
        return convertView;
    }
}
