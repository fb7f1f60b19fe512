/*
 * Binds a list of MaskedContactBean to rows with a title, a time line and a content line, using
 * the bean getters as they stand. getUserNo fills the title and getUserId fills the content. The
 * time line joins getDisplayPhone, two carriage returns, and getNickName parsed as a long and
 * formatted as MM-dd HH:mm by DateUtils.formatTime.
 */
package com.quavalia.frog.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.MaskedContactBean;
import com.quavalia.frog.system.image.DateUtils;

import java.util.List;

/**
 * 系统消息Adapter
 * 
 * 
 */
public final class MessageListAdapter extends BaseAdapter {

    /** context */
    private Context context;

    /** messages */
    private List<MaskedContactBean> messages;

    /**
     * 构造函数
     * 
     * @param context
     *            上下文
     * @param messages
     *            消息集合
     */
    public MessageListAdapter(final Context context, final List<MaskedContactBean> messages) {
        super();
        this.context = context;
        this.messages = messages;
    }

    @Override
    public final int getCount() {
        return messages.size();
    }

    @Override
    public final Object getItem(final int position) {
        // getItem returns the position itself, boxed as an Integer, not the bean at that position.
        return position;
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        MessageViewHolder holder = null;

        View v = convertView;

        // Rows are inflated once and their three text views cached in a MessageViewHolder tag for
        // recycling.
        if (v == null) {
            holder = new MessageViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_system_message_fragment, null);
            holder.titleView = (TextView) v.findViewById(R.id.system_message_title);
            holder.timeView = (TextView) v.findViewById(R.id.system_message_time);
            holder.contentView = (TextView) v.findViewById(R.id.system_message_content);
            v.setTag(holder);
        } else {
            holder = (MessageViewHolder) v.getTag();
        }

        holder.titleView.setText(messages.get(position).getUserNo());
        // Long.valueOf throws NumberFormatException when getNickName is null or not a plain
        // decimal number, so that field must hold digits for the row to bind.
        holder.timeView.setText(messages.get(position).getDisplayPhone()
                + "\r\r"
                + DateUtils.formatTime(Long.valueOf(messages.get(position).getNickName()).longValue(),
                        "MM-dd HH:mm"));
        holder.contentView.setText(messages.get(position).getUserId());

        return v;
    }
}
