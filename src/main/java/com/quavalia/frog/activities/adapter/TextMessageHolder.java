/*
 * Text chat row holder that ChatMessageListAdapter creates by reflection for base type 0.
 * createView adds a text view to the base holder's layout, colored for sent or received messages,
 * and bind fills it with emoji spans, so createView must run first.
 */
package com.quavalia.frog.activities.adapter;

import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.chat.ChatViewHolder;
import com.quavalia.frog.im.data.EmojiSpanner;

class TextMessageHolder extends ChatViewHolder {


	private TextView textView;

	/**
	 * newViewInstance calls this public no-argument constructor.
	 */
	public TextMessageHolder() {}

	@Override
	public final View createView(ChatMessageListAdapter adapter, boolean myMsg) {
		View view;
		view = super.createView(adapter, myMsg);
		textView = new TextView(context);
		RelativeLayout.LayoutParams textLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		// The float overload sets the size in sp.
		textView.setTextSize(14f);
		// Caps the width at 10 ems so long messages wrap.
		textView.setMaxEms(10);
		layout.addView(textView, textLp);
		textView.setPadding(AppUtils.dip2px(context, 5.0F), 0, AppUtils.dip2px(context, 5.0F), 0);

		if (myMsg) {
			textView.setTextColor(context.getResources().getColor(R.color.chat_text_color_send));
		} else {
			textView.setTextColor(context.getResources().getColor(R.color.chat_text_color_recive));
		}
		return view;
	}

	@Override
	public final void bind() {
		super.bind();
		SpannableString content = EmojiSpanner.createEmojiSpannable(context, EmojiSpanner.emojiSize, message.getMessage());
		textView.setText(content);
	}
}
