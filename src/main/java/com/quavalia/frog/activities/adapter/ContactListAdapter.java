/*
 * Binds UserBean contacts to rows of item_contact_list. Each row shows a name, the contact_notice
 * text followed by the bean's getIdcardOriginal value, and a photo that gets a
 * RemoveApplyClickListener for its position. The first row is styled apart from the rest.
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
import com.quavalia.frog.system.bean.UserBean;

import java.util.ArrayList;

public final class ContactListAdapter extends BaseAdapter {
    private ArrayList<UserBean> applicantItems;
    private Context context;

    public ContactListAdapter(Context context, ArrayList<UserBean> applicantItems) {
        this.context = context;
        this.applicantItems = applicantItems;
    }

    @Override
    public final int getCount() {
        return this.applicantItems.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the boxed position rather than the bean; getView reads the bean from the list
        // itself.
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ApplyViewHolder holder;
        if (convertView == null) {
            holder = new ApplyViewHolder(this, (byte) 0);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_contact_list, null);
            holder.photo = (ImageView) convertView.findViewById(R.id.iv_contact_photo);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_contact_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_contact_label);
            holder.badge = (ImageView) convertView.findViewById(R.id.point);
            convertView.setTag(holder);
        } else {
            holder = (ApplyViewHolder) convertView.getTag();
        }
        // Position 0 gets the icon_friend background with the badge set to 4, which is
        // View.INVISIBLE and keeps its space; every other row gets the default portrait and a
        // badge set to 0, View.VISIBLE. Both branches set both views, so recycled rows never keep
        // the other style.
        if (position == 0) {
            holder.badge.setVisibility(4);
            holder.photo.setBackgroundResource(R.drawable.icon_friend);
        } else {
            holder.photo.setBackgroundResource(R.drawable.img_default_portrait);
            holder.badge.setVisibility(0);
        }
        UserBean info = (UserBean) this.applicantItems.get(position);
        holder.nameView.setText(info.getName());
        holder.timeView.setText(new StringBuilder(String.valueOf(this.context.getString(R.string.contact_notice))).append(":").append(info.getIdcardOriginal()).toString());
        // A fresh listener on each bind keeps the position tied to the row now shown.
        holder.photo.setOnClickListener(new RemoveApplyClickListener(this, position));
        return convertView;
    }
}
