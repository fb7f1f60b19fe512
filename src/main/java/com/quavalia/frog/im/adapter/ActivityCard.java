/*
 * Shows an activity message as a card with a picture and title inside the chat bubble, and opens
 * the activity's detail page when tapped. createView builds the card once per holder, and bindData
 * fills it for each message by parsing the message content as JSON into a string map. The parsed
 * id and title go into package-private fields that ActivityCardClickListener reads at tap time, so
 * a tap uses the values from the latest bind.
 */
package com.quavalia.frog.im.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import org.json.JSONException;

import com.quavalia.frog.R;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.im.messageview.MessageViewHolder;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.JsonUtils;

/**
 * 类：ActivityCard，活动消息卡片
 */
class ActivityCard extends MessageViewHolder {
    /**
     * Package-private so ActivityCardClickListener can read them when clicked. They stay empty until
     * a bind parses successfully.
     */
    String activityId = "";
    String activityTitle = "";

    // 自定义视图
    private View view;
    private ImageView image;
    private TextView title;
    private RelativeLayout container;

    private JsonUtils parser = new JsonUtils();

    public ActivityCard() {
    }

    @Override
    public final View createView(ChatAdapter items, boolean isLeft) {
        // The local view is the whole row from the superclass, and it is what gets returned. The
        // field this.view holds only the inflated card, which is placed inside bubble.
        View view = super.createView(items, isLeft);
        this.view = LayoutInflater.from(context).inflate(
                R.layout.chat_left_item_activity_list, null);

        image = (ImageView) this.view
                .findViewById(R.id.chat_activity_list_icon);
        title = (TextView) this.view
                .findViewById(R.id.chat_activity_list_description);
        container = (RelativeLayout) this.view
                .findViewById(R.id.chat_list_container);

        // isLeft picks the incoming or outgoing bubble drawable for the card's own container.
        if (isLeft) {
            container.setBackgroundResource(R.drawable.bg_chat_left);
        } else {
            container.setBackgroundResource(R.drawable.bg_chat_right);
        }

        bubble.addView(this.view);
        return view;
    }


    @Override
    public final void bindData() {
        super.bindData();
        ChatDao.bindResendView(context, message, contentView, "7", position);
        // The bubble is made transparent so only the card container's background shows.
        bubble.setBackgroundColor(context.getResources().getColor(
                R.color.transparent));
        try {
            String mapJson;
            mapJson = message.getContent();

            // If parsing fails, the title and fields are cleared in the catch block.
            HashMap<String, String> map = parser.toMap(mapJson);
            // A key missing from the map yields null here and in the fields below, not an empty
            // string.
            ImageDisplay.applyBitmap(image, position, map.get("activityPicture"),
                    ImageView.ScaleType.CENTER_CROP);

            title.setText(map.get("activityTitle"));
            this.activityTitle = map.get("activityTitle");
            this.activityId = map.get("activityId");
        } catch (JSONException e) {
            e.printStackTrace();
            title.setText("");
            this.activityTitle = "";
            this.activityId = "";
        }
        // A new listener is attached on every bind, and it goes on the card view rather than on
        // the bubble.
        view.setOnClickListener(new ActivityCardClickListener(this));
    }

}
