/*
 * Shows a shared group card inside a chat bubble. createView builds the base row, inflates the
 * card layout and adds it to the bubble, with the card background chosen by sender side. bindData
 * needs createView to have run first: it fills the card from the JSON text of the current message
 * and attaches the one click listener built with this holder.
 */
package com.quavalia.frog.im.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.messageview.MessageViewHolder;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.JsonUtils;

import java.util.HashMap;

import org.json.JSONException;

class GroupMessageHolder extends MessageViewHolder {
    private ImageView avatarView;
    private TextView nameText;
    private TextView typeText;
    private RelativeLayout container;

    private JsonUtils parser = new JsonUtils();
    /**
     * Last map parsed from the message, package-visible so other classes in this package can read
     * it.
     */
    HashMap<String, String> groupInfo;
    private View itemView;
    private View.OnClickListener clickListener = new GroupClickListener(this);

    public GroupMessageHolder() {
    }

    @Override
    public final View createView(ChatAdapter adapter, boolean fromSelf) {
        View view = super.createView(adapter, fromSelf);
        this.itemView = LayoutInflater.from(super.context).inflate(R.layout.item_im_group, null);
        this.avatarView = (ImageView) this.itemView.findViewById(R.id.iv_avatar);
        this.nameText = (TextView) this.itemView.findViewById(R.id.tv_name);
        this.typeText = (TextView) this.itemView.findViewById(R.id.tv_type);
        this.container = (RelativeLayout) this.itemView.findViewById(R.id.container);
        if (fromSelf) {
        	this.container.setBackgroundResource(R.drawable.formto_bg);
        } else {
        	this.container.setBackgroundResource(R.drawable.formfrom_bg);
        }

        // -2 is WRAP_CONTENT for both width and height, so the card sizes to its content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        this.bubble.addView(this.itemView, params);
        return view;
    }

    @Override
    public final void bindData() {
        super.bindData();
        ChatDao.bindResendView(super.context, this.message, this.contentView, "1", this.position);
        // The bubble gets a flat color and zero padding here, so the card's own background is what
        // shows.
        this.bubble.setBackgroundColor(this.context.getResources().getColor(R.color.im_single_text));
        this.bubble.setPadding(0, 0, 0, 0);
        String content = this.message.getMessage();

        try {
            this.groupInfo = this.parser.toMap(content);
            ImageDisplay.display(this.avatarView, this.position+1000,this.groupInfo.get("group_Portrait"));
            this.nameText.setText(this.groupInfo.get("group_Name"));
            // Only "0" selects the group label; any other value, or a missing key, shows the city
            // label.
            if ("0".equals(this.groupInfo.get("group_type"))) {
            	this.typeText.setText(this.context.getString(R.string.im_filter_group));
            } else {
            	this.typeText.setText(this.context.getString(R.string.im_filter_city));
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        this.itemView.setOnClickListener(this.clickListener);

    }
}
