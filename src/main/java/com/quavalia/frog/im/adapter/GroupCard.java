/*
 * Shows a contact card message with a portrait and nickname, and opens that contact's info when
 * tapped. bindData parses the message content into the shared groupInfo bean.
 * GroupCardClickListener reads the user number from that bean, so a tap uses whatever the latest
 * bind loaded.
 */
package com.quavalia.frog.im.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.ContactBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.im.messageview.MessageViewHolder;
import com.quavalia.frog.system.image.ImageDisplay;

/**
 * 类：GroupCard，名片消息卡片
 */
class GroupCard extends MessageViewHolder {
    /**
     * There is one bean per holder, and fromJsonString refills it on every bind rather than
     * replacing it.
     */
    ContactBean groupInfo = new ContactBean();
    // 自定义视图
    private View view;
    private ImageView image;
    private TextView title;
    private RelativeLayout container;
    private View.OnClickListener listener = new GroupCardClickListener(this);

    public GroupCard() {
    }

    @Override
    public final View createView(ChatAdapter items, boolean isLeft) {
        View view = super.createView(items, isLeft);

        this.view = LayoutInflater.from(context).inflate(R.layout.chat_left_item_group_list,
                null);

        image = (ImageView) this.view.findViewById(R.id.chat_group_list_icon);
        title = (TextView) this.view.findViewById(R.id.chat_group_list_description);
        container = (RelativeLayout) this.view.findViewById(R.id.chat_list_container);

        // The inflated container carries the bubble drawable for the matching side.
        if (isLeft) {
            container.setBackgroundResource(R.drawable.bg_chat_left);
        } else {
            container.setBackgroundResource(R.drawable.bg_chat_right);
        }

        RelativeLayout.LayoutParams cardP = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        bubble.addView(this.view, cardP);
        return view;
    }

    @Override
    public final void bindData() {
        super.bindData();
        ChatDao.bindResendView(context, message, contentView, "1", position);
        // The bubble's colour and padding are cleared so the inflated card fills it with its own
        // background.
        bubble.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        bubble.setPadding(0,0,0,0);

        groupInfo.fromJsonString(message.getContent());

        title.setText(groupInfo.getNickName());
        // The position is offset by 1000 before being passed, so row 3 passes 1003.
        ImageDisplay.display(image, position + 1000, groupInfo.getPortrait());
        bubble.setOnClickListener(listener);
    }

}
