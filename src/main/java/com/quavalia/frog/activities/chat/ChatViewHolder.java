/*
 * Builds and fills one chat row: createView inflates the send or receive layout, caches its child
 * views and tags the view with this holder, and bind then writes message into them. bind relies on
 * the views from createView and on message and position being assigned first. It reads
 * adapter.dateIndex to decide whether the row shows a time. A long press on the bubble opens a
 * copy menu that CopyMenuListener handles.
 */
package com.quavalia.frog.activities.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.adapter.ChatMessageListAdapter;
import com.quavalia.frog.activities.bean.ActivityExtraBean;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.Logger;

/**
 * 会话项视图定义
 */
public class ChatViewHolder implements View.OnLongClickListener {

    // 需要显示的数据源
    public ActivityExtraBean message;
    // 当前位置
    public int position;
    // 布局容器
    public RelativeLayout layout;
    // 上下文
    public Context context;
    public ChatMessageListAdapter adapter;
    // 是否为自己发出的
    private boolean isMine;
    // 发送时间
    private TextView timeView;
    // 用户头像
    private ImageView avatarView;
    // 信息内容
    private TextView contentView;

    /**
     * 创建视图
     *
     * @param adapter 适配器
     * @param isMine  是否为自己发送的
     */
    public View createView(ChatMessageListAdapter adapter, boolean isMine) {
        this.adapter = adapter;
        this.isMine = isMine;
        // context is taken from the adapter and later serves the avatar and copy listeners.
        context = adapter.context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        if (isMine) {
            // 自己
            view = inflater.inflate(R.layout.activitie_chat_list_send_item, null);
        } else {
            // 别人
            view = inflater.inflate(R.layout.activitie_chat_list_receive_item, null);
        }
        timeView = (TextView) view.findViewById(R.id.time_tv);
        avatarView = (ImageView) view.findViewById(R.id.icon_user_iv);
        layout = (RelativeLayout) view.findViewById(R.id.content_layout);
        contentView = (TextView) view.findViewById(R.id.content_tv);
        layout.setOnLongClickListener(this);
        // Storing the holder as the view's tag lets code that has only the view get the holder
        // back with getTag.
        view.setTag(this);
        return view;
    }

    /**
     * 绑定数据
     */
    public void bind() {
        contentView.setText(message.getNickname());
        // 如果是该时间的第一条，则显示时间
        String dateTime = DateUtils.formatMillis(Long.valueOf(message.getSendTime()), "yyyy-MM-dd HH:mm");
        boolean isFirst = false;
        if (adapter.dateIndex.containsKey(dateTime) && position == adapter.dateIndex.get(dateTime)) {
            isFirst = true;
        }
        if (isFirst) {
            timeView.setVisibility(View.VISIBLE);
            Logger.log("发送时间==〉〉" + DateUtils.formatMillis(Long.valueOf(message.getSendTime()), "yyyy-MM-dd HH:mm:ss"));
            timeView.setText(DateUtils.formatRelativeTime(Long.valueOf(message.getSendTime())));
        } else {
            timeView.setVisibility(View.GONE);
        }
        // 显示头像
        ImageDisplay.display(avatarView, position, message.getPortrait());
        // Bubble color follows the isMine given to createView, matching the layout chosen there.
        if (isMine) {
            layout.setBackgroundResource(R.drawable.activitie_chat_bubble_green);
        } else {
            layout.setBackgroundResource(R.drawable.activitie_chat_bubble_white);
        }
        avatarView.setOnClickListener(new AvatarClickListener(this));
    }

    @Override
    public boolean onLongClick(View v) {
        String[] menuItems = context.getResources().getStringArray(R.array.chat_copy_menu);
        switch (message.getChatType()) {
            case 1:
                menuItems = context.getResources().getStringArray(R.array.chat_copy_menu);
                break;
            default:
                break;
        }
        AppUtils.showMenuDialog(context, menuItems, android.view.Gravity.CENTER, new CopyMenuListener(this));
        // Returning false reports the long press as not consumed.
        return false;
    }
}
