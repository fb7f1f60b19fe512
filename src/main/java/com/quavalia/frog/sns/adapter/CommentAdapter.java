/*
 * Binds a list of CommentBean records to rows built from item_comment, reusing recycled rows
 * through a CommentViewHolder kept as the view tag. Each row shows the avatar, nickname and a
 * relative time. The text is either a reply with a coloured "@name" prefix and emoji tokens
 * replaced, or the plain content passed through EmojiSpanner.
 */
package com.quavalia.frog.sns.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.data.EmojiSpanner;
import com.quavalia.frog.sns.bean.CommentBean;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.ViewImageCallback;

import java.util.ArrayList;

public final class CommentAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<CommentBean> items;
	/**
	 * The list is kept by reference, so getCount follows later changes once the adapter is
	 * notified.
	 */
	public CommentAdapter(Context context, ArrayList<CommentBean> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		View view = null;
		// A new row looks up its child views once and caches them in the holder. A recycled row
		// takes its holder back from the tag, so every row handed back here must have been created
		// by this branch.
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_comment, null);
			holder = new CommentViewHolder();
			holder.image = (ImageView) view.findViewById(R.id.comment_avatar);
			holder.title = (TextView) view.findViewById(R.id.comment_name);
			holder.time = (TextView) view.findViewById(R.id.comment_time);
			holder.content = (TextView) view.findViewById(R.id.comment_text);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (CommentViewHolder) view.getTag();
		}
		CommentBean item = items.get(position);
		ImageDisplay.display(holder.image,position, item.getPortrait());
		holder.title.setText(item.getNickName());
		holder.time.setText(DateUtils.formatTimeAgo(item.getCommentTime()));
		
		//评论给某人的回复信息
		if(!TextUtils.isEmpty(item.getUserCommentId())){
			String content = context.getString(R.string.reply)+"@"+item.getUserCommentName()+":"+item.getCommentContent();
			SpannableString sp = new SpannableString(content);
			int replyStrLength = context.getString(R.string.reply).length();
			// atStrLength marks the end of the "@name" run. With a 5-character reply label and the
			// name "Ann", "@" is at index 5, so the span covers indices 5 to 8 and the colon at 9
			// stays uncoloured.
			int atStrLength = item.getUserCommentName().length()+replyStrLength+1;
			
			ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.link_color_light_blue));
			sp.setSpan(span, replyStrLength , atStrLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //替换字体颜色
			// Tokens matching the pattern, such as [emoji_012], are handed to insertFaces on the
			// same spannable after the colour span is set.
			sp = ViewImageCallback.insertFaces(context, 16, sp, "\\[emoji_[0-9]{3}\\]", 0);
			holder.content.setText(sp);
		}else{
			SpannableString sp = EmojiSpanner.createEmojiSpannable(context, 17, new StringBuilder(String.valueOf(item.getCommentContent())).toString());
			holder.content.setText(sp);
		}
		return view;
	}

}
