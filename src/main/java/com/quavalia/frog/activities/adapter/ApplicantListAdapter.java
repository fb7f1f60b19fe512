/*
 * Binds a list of UserBean applicants to rows of item_applicant_list, each row showing a count
 * string, the name and a portrait. Rows are reused through an ApplicantViewHolder stored in the
 * view tag, and getItem and getItemId return the bean and its position.
 */
package com.quavalia.frog.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.adapter.BaseListAdapter;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.image.ImageDisplay;

import java.util.ArrayList;

public final class ApplicantListAdapter extends BaseListAdapter {
    private ArrayList<UserBean> applicantItems;
    private Context context;

    public ApplicantListAdapter(Context context, ArrayList<UserBean> applicantItems) {
        this.context = context;
        this.applicantItems = applicantItems;
    }

    @Override
    public final int getCount() {
        // The list must be non-null; an empty list gives zero rows.
        return this.applicantItems.size();
    }

    @Override
    public final Object getItem(int i) {
        // Returns the bean itself, so a position past the list's size throws
        // IndexOutOfBoundsException.
        return this.applicantItems.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ApplicantViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_applicant_list, null);
            holder = new ApplicantViewHolder(this);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_portrait);
            holder.countView = (TextView) convertView.findViewById(R.id.txt_userno);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ApplicantViewHolder) convertView.getTag();
        }
        holder.countView.setVisibility(View.VISIBLE);
        UserBean item = (UserBean) this.applicantItems.get(position);
        holder.countView.setText(String.format(this.context.getString(R.string.time_count), new Object[]{((UserBean) this.applicantItems.get(position)).getNumber()}));
        holder.nameView.setText(((UserBean) this.applicantItems.get(position)).getName());
        // The default portrait is set before the load so a recycled row does not show the previous
        // applicant's picture; it stays in place when g.a returns true for the portrait.
        holder.imageView.setImageResource(R.drawable.img_applicantlist_default_portrait);
        if (!com.github.mikephil.charting.charts.g.a(item.getPortrait())) {
            ImageDisplay.display(holder.imageView, position, item.getPortrait());
        }
        return convertView;
    }
}
