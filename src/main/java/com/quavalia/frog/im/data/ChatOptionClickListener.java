/*
 * Handles a click on a chat item's option label: it hides the label and resends the item's message
 * through the hosting ChatActivity. The type string picks the route. "1" calls
 * sendMessageToService with the item's own message type. "2", "3" and "4" call sendMessageAsync
 * with 1, that type as an int, true and the list position. Any other type only hides the label.
 * The context must be a ChatActivity, or the cast throws ClassCastException.
 */
package com.quavalia.frog.im.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quavalia.frog.im.activity.ChatActivity;
import com.quavalia.frog.im.bean.ChatShowBean;

final class ChatOptionClickListener implements View.OnClickListener {
	private final TextView label;
	private final ChatShowBean item;
	private final String type;
	private final Context context;
	private final int position;

	ChatOptionClickListener(TextView paramTextView,
			ChatShowBean paramChatShowBean, String type,
			Context context, int position) {
		this.label = paramTextView;
		this.item = paramChatShowBean;
		this.type = type;
		this.context = context;
		this.position = position;
	}

	@Override
	public final void onClick(View paramView) {
		// 8 is View.GONE, so the label also stops taking layout space.
		label.setVisibility(8);
		// An empty or null owner number is sent on as "" rather than null.
		String str = "";
		if (!TextUtils.isEmpty(item.getOwnerNo())) {
			str = item.getOwnerNo();
		}
		if (type.equals("1")) {
			((ChatActivity) context).sendMessageToService(
					item.getMessage(), item.getMessageType(), str,
					position);
			return;
		}
		if (type.equals("2")) {
			((ChatActivity) context).sendMessageAsync(
					item.getMessage(), 1, 2, true, position,
					str);
			return;
		}
		if (type.equals("4")) {
			((ChatActivity) context).sendMessageAsync(
					item.getMessage(), 1, 4, true, position,
					str);
			return;
		}
		if (type.equals("3")) {
			((ChatActivity) context).sendMessageAsync(
					item.getMessage(), 1, 3, true, position,
					str);
			return;
		}
	}
}
