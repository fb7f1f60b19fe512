/*
 * Adapts a list of GroupBean groups to rows with avatar, name, two formatted text lines and a
 * badge band. getItem always returns null and getItemId always returns 0. The badge band is hidden
 * at the start of every bind. It is shown again on row 0 when that group's getMemberCount is
 * positive, or on any row whose getMemberCount equals its own position.
 */
package com.quavalia.frog.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.GroupBean;
import com.quavalia.frog.system.image.ImageDisplay;

import java.util.ArrayList;

/**
 * 群组列表 Adapter
 * 
 * 
 */
public final class GroupListAdapter extends BaseAdapter {

    /** context */
    private Context context;

    /** groups */
    private ArrayList<GroupBean> groups;

    /**
     * 构造函数
     * 
     * @param context
     *            上下文
     * @param groups
     *            群组结合
     */
    public GroupListAdapter(final Context context, final ArrayList<GroupBean> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public final int getCount() {
        return groups.size();
    }

    @Override
    public final Object getItem(final int position) {
        return null;
    }

    @Override
    public final long getItemId(final int position) {
        return 0;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        GroupViewHolder holder = null;
        View v = convertView;
        // A null convertView triggers inflation and caching of six views in a GroupViewHolder;
        // otherwise the holder comes from the tag.
        if (v == null) {
            holder = new GroupViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_group_fragment, null);
            holder.avatar = (ImageView) v.findViewById(R.id.group_avatar);
            holder.nameView = (TextView) v.findViewById(R.id.group_name);
            holder.countView = (TextView) v.findViewById(R.id.group_count);
            holder.badgeView = (TextView) v.findViewById(R.id.group_badge);
            holder.memberView = (TextView) v.findViewById(R.id.group_member);
            holder.badgeLayout = (LinearLayout) v.findViewById(R.id.message_type);
            v.setTag(holder);
        } else {
            holder = (GroupViewHolder) v.getTag();
        }

        GroupBean bean = groups.get(position);
        // Both badge views are hidden first, so a recycled row doesn't keep a badge from the group
        // it showed before; the checks below may turn them back on.
        holder.badgeView.setVisibility(View.GONE);
        holder.badgeLayout.setVisibility(View.GONE);
        holder.nameView.setText(groups.get(position).getGroupName());
        // getGroupNotice fills the placeholder in str_group_count, and getGroupLabel fills the one
        // in str_group_member.
        holder.countView.setText(String.format(context.getString(R.string.str_group_count), groups.get(position)
                .getGroupNotice()));
        holder.memberView.setText(String.format(context.getString(R.string.str_group_member), groups.get(position)
                .getGroupLabel()));
        ImageDisplay.display(holder.avatar, position, groups.get(position).getGroupLocation());

        // Example: if row 0 has a member count of 3, it shows str_new_group_count formatted with
        // 3.
        if ((bean.getMemberCount() > 0) && (position == 0)) {
            holder.badgeLayout.setVisibility(View.VISIBLE);
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.badgeView.setText(String.format(context.getString(R.string.str_new_group_count), bean
                    .getMemberCount()));
        } else if (bean.getMemberCount() == position) {
            holder.badgeLayout.setVisibility(View.VISIBLE);
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.badgeView.setText(String.format(context.getString(R.string.str_new_group_count_other), groups.size()
                    - bean.getMemberCount()));
        }

        return v;
    }
}
