/*
 * Shows a plain text message in a chat bubble. createView adds a padded, vertically centered
 * TextView to the bubble of the base view, with its colour chosen by sender side. bindData relies
 * on that view and fills it with the message turned into an emoji spannable.
 */
package com.quavalia.frog.im.adapter;

import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.messageview.MessageViewHolder;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.im.data.EmojiSpanner;

class TextMessageHolder extends MessageViewHolder {
    private TextView textView;

    public TextMessageHolder() {
    }

    @Override
    public final View createView(ChatAdapter adapter, boolean fromSelf) {
        View view = super.createView(adapter, fromSelf);
        this.textView = new TextView(super.context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        this.textView.setGravity(Gravity.CENTER_VERTICAL);
        // Unit 0 is COMPLEX_UNIT_PX, so the pixel dimension is used as is, without being scaled
        // again.
        this.textView.setTextSize(0, (float) this.context.getResources().getDimensionPixelOffset(R.dimen.im_chat));
        this.bubble.addView(this.textView, params);
        this.textView.setPadding(AppUtils.dip2px(this.context, 5.0F), 0, AppUtils.dip2px(this.context, 5.0F), 0);
        if (fromSelf) {
        	this.textView.setTextColor(this.context.getResources().getColor(R.color.im_title_normal_text));
        } else {
        	this.textView.setTextColor(this.context.getResources().getColor(R.color.near_list_item_tv_content));
        }

        return view;
    }

    @Override
    public final void bindData() {
        super.bindData();
        // The resend view is bound before the text is set, after the base class has bound its own
        // parts.
        ChatDao.bindResendView(this.context, this.message, this.contentView, "1", this.position);
        SpannableString spannableString = EmojiSpanner.createEmojiSpannable(this.context, EmojiSpanner.emojiSize, this.message.getMessage());
        this.textView.setText(spannableString);
    }
}
