/*
 * Fills each row of a conversation list from a ChatListBean: the avatar, a display name, the
 * last-chat time, an unread badge and a one-line preview of the last message. getView reuses an
 * inflated row through the ConversationViewHolder stored as the view's tag. It then branches on
 * the bean's chat type to pick the name and time, and on its message type to pick the preview. The
 * adapter reads the list passed to the constructor directly, so changes its owner makes to that
 * list show up in getCount and getView.
 */
package com.quavalia.frog.im.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.ChatListBean;
import com.quavalia.frog.im.data.EmojiSpanner;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

/**
 * 会话列表适配器
 */
public final class ConversationAdapter extends BaseAdapter {

	/**
	 * Turns the JSON body of a type "25" message into a map, whose group_type entry picks the
	 * preview text.
	 */
	private JsonUtils parser = new JsonUtils();
	private Context context;
	private ArrayList<ChatListBean> conversations;

	public ConversationAdapter(Context context,
			ArrayList<ChatListBean> conversations) {
		this.context = context;
		this.conversations = conversations;
	}

	@Override
	public int getCount() {
		return conversations.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup group) {
		final ChatListBean conversation = conversations.get(position);
		ConversationViewHolder holder = null;
		// A null convertView means no row is available to recycle, so one is inflated, its views
		// are looked up once and kept in the tag; later binds of that row only read the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_conversation, null);
			holder = new ConversationViewHolder(this, (byte) 0);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.conv_avatar);
			holder.name = (TextView) convertView.findViewById(R.id.conv_name);
			holder.lastMessage = (TextView) convertView
					.findViewById(R.id.conv_last_message);
			holder.time = (TextView) convertView.findViewById(R.id.conv_time);
			holder.unreadBadge = (TextView) convertView
					.findViewById(R.id.conv_unread_badge);
			convertView.setTag(holder);
		} else {
			holder = (ConversationViewHolder) convertView.getTag();
		}

		// Chat type "5" always shows the nickname. getChatType must not return null here, since
		// equals is called on it.
		if (conversation.getChatType().equals("5")) {
			ImageDisplay.display(holder.avatar, position,
					conversation.getPortrait());
			holder.name.setText(conversation.getChatObjectNick());
			if (!TextUtils.isEmpty(conversation.getLastChatTime())) {
				// When g.b accepts the stored time with this pattern, the value is handed to g.h
				// as it is. Otherwise it is parsed as a long, formatted by DateUtils.formatTime
				// with the same pattern, and that text goes to g.h. The else path needs a decimal
				// number, since Long.parseLong throws NumberFormatException for anything else.
				if (g.b(
						conversation.getLastChatTime(), "yyyy-MM-dd HH:mm:ss")) {
					holder.time
							.setText(g
									.h(conversation
											.getLastChatTime()));
				} else {
					holder.time
							.setText(g
									.h(DateUtils
											.formatTime(
													Long.parseLong(conversation
															.getLastChatTime()),
													"yyyy-MM-dd HH:mm:ss")));
				}
			} else {
				// Cleared explicitly so a recycled row does not keep the previous conversation's
				// time.
				holder.time.setText("");
			}
		} else {
			ImageDisplay.display(holder.avatar, position,
					conversation.getPortrait());
			// For chat types "1" and "3" a non-empty note name takes precedence over the nickname;
			// every other type shows the nickname.
			if (("1".equals(conversation.getChatType()) || "3"
					.equals(conversation.getChatType()))
					&& !TextUtils.isEmpty(conversation.getNoteName())) {
				holder.name.setText(conversation.getNoteName());
			} else {
				holder.name.setText(conversation.getChatObjectNick());
			}

			// Same time handling as in the type "5" branch above.
			if (!TextUtils.isEmpty(conversation.getLastChatTime())) {
				if (g.b(
						conversation.getLastChatTime(), "yyyy-MM-dd HH:mm:ss")) {
					holder.time
							.setText(g
									.h(conversation
											.getLastChatTime()));
				} else {
					holder.time
							.setText(g
									.h(DateUtils
											.formatTime(
													Long.parseLong(conversation
															.getLastChatTime()),
													"yyyy-MM-dd HH:mm:ss")));
				}
			} else {
				holder.time.setText("");
			}
		}
		// Badge text caps at "99+": 7 unread shows "7", 150 shows "99+". Zero or fewer hides the
		// badge with INVISIBLE, which keeps its space in the layout.
		if (conversation.getNotReadNum() > 0) {
			holder.unreadBadge.setVisibility(View.VISIBLE);
			if (conversation.getNotReadNum() > 99) {
				holder.unreadBadge.setText("99+");
			} else {
				holder.unreadBadge.setText(new StringBuilder().append(
						conversation.getNotReadNum()).toString());
			}
		} else {
			holder.unreadBadge.setVisibility(View.INVISIBLE);
		}
		// The preview depends on the message type, and getMessageType must not return null. For
		// group chat types "2" and "4", a non-empty note name is put in front with a colon. For
		// example, a picture with note name "Ann" reads "Ann:" followed by the keyboard_pic
		// string.
		if (conversation.getMessageType().equals("1")) {
			try {
				// Builds a SpannableString from the message text through EmojiSpanner at
				// EmojiSpanner.emojiSize.
				SpannableString spanStr = EmojiSpanner.createPatternSpannable(
						context, EmojiSpanner.emojiSize,
						conversation.getLastChatMessage(), "");
				if (("2".equals(conversation.getChatType()) || "4"
						.equals(conversation.getChatType()))) {
					if (!TextUtils.isEmpty(conversation.getNoteName())) {
						// The prefixed text is spanned again as a whole, so the note name and the
						// message end up in one SpannableString.
						String showContent = new StringBuilder().append(
								conversation.getNoteName()).append(":")
								.append(conversation.getLastChatMessage())
								.toString();
						SpannableString spanStr1 = EmojiSpanner
								.createPatternSpannable(context,
										EmojiSpanner.emojiSize, showContent, "");
						holder.lastMessage.setText(spanStr1);
					} else {
						holder.lastMessage.setText(spanStr);
					}
				} else {
					Matcher matcher = Pattern.compile(
							"").matcher(spanStr);
					if (matcher.find()) {
						holder.lastMessage.setText(context
								.getString(R.string.new_update));
					} else {
						holder.lastMessage.setText(conversation
								.getLastChatMessage());
					}
				}
			} catch (NumberFormatException e) {
				// Any of these three exceptions from building the preview is only printed, and the
				// row is still returned.
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		} else if (conversation.getMessageType().equals("3")) {
			if (("2".equals(conversation.getChatType()) || "4"
					.equals(conversation.getChatType()))) {
				if (!TextUtils.isEmpty(conversation.getNoteName())) {
					holder.lastMessage.setText(new StringBuilder().append(
							conversation.getNoteName()).append(":")
							.append(context.getString(R.string.keyboard_pic))
							.toString());
				} else {
					holder.lastMessage.setText(context
							.getString(R.string.keyboard_pic));
				}
			} else {
				holder.lastMessage.setText(context
						.getString(R.string.keyboard_pic));
			}
		} else if (conversation.getMessageType().equals("2")) {
			if (("2".equals(conversation.getChatType()) || "4"
					.equals(conversation.getChatType()))) {
				if (!TextUtils.isEmpty(conversation.getNoteName())) {
					holder.lastMessage.setText(new StringBuilder().append(conversation.getNoteName()).append(":").append(context.getString(R.string.keyboard_audio)).toString());
				} else {
					holder.lastMessage.setText(context.getString(R.string.keyboard_audio));
				}
			} else {
				holder.lastMessage.setText(context.getString(R.string.keyboard_audio));
			}
		} else if (conversation.getMessageType().equals("4")) {
			if (("2".equals(conversation.getChatType()) || "4".equals(conversation.getChatType()))) {
				if (!TextUtils.isEmpty(conversation.getNoteName())) {
					holder.lastMessage.setText(new StringBuilder().append(conversation.getNoteName()).append(":").append(context.getString(R.string.keyboard_video)).toString());
				} else {
					holder.lastMessage.setText(context.getString(R.string.keyboard_video));
				}
			} else {
				holder.lastMessage.setText(context.getString(R.string.keyboard_video));
			}
		} else if (conversation.getMessageType().equals("14")) {
			if (("2".equals(conversation.getChatType()) || "4".equals(conversation.getChatType()))) {
				if (!TextUtils.isEmpty(conversation.getNoteName())) {
					holder.lastMessage.setText(new StringBuilder().append(conversation.getNoteName()).append(":").append(context.getString(R.string.new_update)).toString());
				} else {
					holder.lastMessage.setText(context.getString(R.string.new_update));
				}
			} else {
				holder.lastMessage.setText(context.getString(R.string.new_update));
			}
		} else if (conversation.getMessageType().equals("22")) {
			// Types "22", "23", "24" and the red-packet types get a fixed label with no note-name
			// prefix, whatever the chat type.
			holder.lastMessage.setText(context.getString(R.string.keyboard_emotion));
		} else if (conversation.getMessageType().equals("23")) {
			holder.lastMessage.setText(context.getString(R.string.keyboard_text));
		} else if (conversation.getMessageType().equals("306")
				|| conversation.getMessageType().equals("307")
				|| conversation.getMessageType().equals("308")
				|| conversation.getMessageType().equals("310")) {
			holder.lastMessage.setText(context.getString(R.string.keyboard_redpacket));
		} else if (conversation.getMessageType().equals("24")) {
			holder.lastMessage.setText(context.getString(R.string.keyboard_card));
		} else if (conversation.getMessageType().equals("25")) {
			// map stays null if the JSON cannot be parsed. That case, like any group_type other
			// than "0", shows the nearbygroup text.
			HashMap<String, String> map = null;
			try {
				map = parser.toMap(conversation.getLastChatMessage());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (map != null && "0".equals(map.get("group_type"))) {
				holder.lastMessage.setText(context.getString(R.string.nationalgroup));
			} else {
				holder.lastMessage.setText(context.getString(R.string.nearbygroup));
			}
		}
		return convertView;
	}
}
