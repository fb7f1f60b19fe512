/*
 * Lists group notices. Per notice type it chooses the action button, the status text, and whether
 * the row shows the member or the group. Types "1" and "3" get an enabled agree button, "5" and
 * "6" a disabled agreed label, and other types no button. Each bind attaches a new
 * RequestActionListener holding that bean and position. context is package-visible so
 * RequestActionListener can read it.
 */
package com.quavalia.frog.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.GroupNotifyBean;
import com.quavalia.frog.system.image.ImageDisplay;

import java.util.ArrayList;

/**
 * 群请求Adapter
 * 
 * 
 */
public final class RequestAdapter extends BaseAdapter {

    /** context */
    Context context;

    /** bean */
    private ArrayList<GroupNotifyBean> requests;

    /**
     * 构造方法
     * 
     * @param context
     *            上下文
     * @param requests
     *            请求集合
     */
    public RequestAdapter(final Context context, final ArrayList<GroupNotifyBean> requests) {
        super();
        this.context = context;
        this.requests = requests;
    }

    @Override
    public final int getCount() {
        return requests.size();
    }

    @Override
    public final Object getItem(final int position) {
        return requests.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {

        RequestViewHolder holder = null;
        View v = convertView;

        // The row is inflated and its avatar, name, status and button cached in a
        // RequestViewHolder tag; recycled rows reuse it.
        if (v == null) {
            holder = new RequestViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_group_request, null);
            holder.avatar = (ImageView) v.findViewById(R.id.request_avatar);
            holder.nameView = (TextView) v.findViewById(R.id.request_nickname);
            holder.statusView = (TextView) v.findViewById(R.id.conv_message);
            holder.actionButton = (Button) v.findViewById(R.id.btn_operate);
            v.setTag(holder);
        } else {
            holder = (RequestViewHolder) v.getTag();
        }

        GroupNotifyBean bean = requests.get(position);

        Button operate = holder.actionButton;

        // Text, colour, enabled state and background are set in both visible branches, so a
        // recycled button doesn't keep the look of another type.
        if (bean.getNoticeType().equals("1") || bean.getNoticeType().equals("3")) {
            operate.setVisibility(View.VISIBLE);
            operate.setText(context.getString(R.string.str_agree));
            operate.setTextColor(context.getResources().getColor(R.color.white));
            operate.setEnabled(true);
            operate.setBackgroundResource(R.drawable.button_group_request_agree);
        } else if (bean.getNoticeType().equals("5") || bean.getNoticeType().equals("6")) {
            operate.setVisibility(View.VISIBLE);
            operate.setText(context.getString(R.string.str_agreed));
            operate.setTextColor(context.getResources().getColor(R.color.green));
            operate.setEnabled(false);
            // Clearing the background drops the agree drawable, so the agreed state shows as plain
            // green text.
            operate.setBackgroundDrawable(null);
        } else {
            operate.setVisibility(View.GONE);
        }

        // Padding is applied after the background is set, because setting a background can replace
        // the view's padding with the drawable's own.
        int horizontalPadding = context.getResources().getDimensionPixelOffset(R.dimen.padding_m);
        int verticalPadding = context.getResources().getDimensionPixelOffset(R.dimen.padding_b);
        operate.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        TextView status = holder.statusView;
        // Types map to status text as follows: "1"/"5" give the request string plus group name;
        // "3"/"6" give the invite string plus group name; "2" and "7" give fixed strings; "4"
        // gives the agreed-request string plus group name. No other type sets the text.
        if (bean.getNoticeType().equals("1") || bean.getNoticeType().equals("5")) {
            status.setText(context.getString(R.string.str_group_request) + bean.getGroupName());
        } else if (bean.getNoticeType().equals("3") || bean.getNoticeType().equals("6")) {
            status.setText(context.getString(R.string.str_group_invite) + bean.getGroupName());
        } else if (bean.getNoticeType().equals("2")) {
            status.setText(context.getString(R.string.str_agree_request));
        } else if (bean.getNoticeType().equals("7")) {
            status.setText(context.getString(R.string.str_agree_request_back));
        } else if (bean.getNoticeType().equals("4")) {
            status.setText(context.getString(R.string.str_agree_group_request) + bean.getGroupName());
        }

        // Types "4", "1" and "5" show the member's nickname and portrait. Every other type,
        // including the invite types "3" and "6", shows the group's name and portrait.
        if (bean.getNoticeType().equals("4") || bean.getNoticeType().equals("1") || bean.getNoticeType().equals("5")) {
            holder.nameView.setText(bean.getMemberNick());
            ImageDisplay.display(holder.avatar, position, bean.getMemberPortrait());
        } else {
            holder.nameView.setText(bean.getGroupName());
            ImageDisplay.display(holder.avatar, position, bean.getGroupPortrait());
        }

        // A new listener is made on each bind so it holds this row's bean and position, replacing
        // the one left on a recycled button.
        holder.actionButton.setOnClickListener(new RequestActionListener(this, bean, position));
        return v;
    }

}
