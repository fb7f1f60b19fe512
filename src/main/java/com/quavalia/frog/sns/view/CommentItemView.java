/*
 * Inflates one comment row and fills it from a CommentBean: the author's name and avatar, a
 * relative time, the replied-to user's name when there is one, and the body with emoji spans. The
 * position and total given by CommentListView decide whether the top marker and bottom divider
 * show. The list sets the click listeners and the comment-id tag after construction, through
 * setters that pass them to the inflated child views.
 */
package com.quavalia.frog.sns.view;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.data.EmojiSpanner;
import com.quavalia.frog.sns.bean.CommentBean;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.interf.TApplication;

/*
 * 自定义组件
 */
public final class CommentItemView extends RelativeLayout{

	private CommentBean comment;
	private int position,total;
	private Context context;
	private ImageView avatarView;
	private TextView timeView;
	private TextView replyTagView ,dateView;//回复的文字,对方的用户名
	private TextView nameView;//用户名字
	private TextView bodyView;
	private ImageView topMarkView;//右上角指针
	private View dividerView;  //分割线
	private View root;

	/**
	 * context must be an Activity, because the avatar size is read from its window's display.
	 */
	public CommentItemView(Context context,CommentBean cb,int position,int total) {
		super(context);
		this.comment = cb;
		this.position = position;
		this.total = total;
		this.context = context;
		root = LayoutInflater.from(context).inflate(R.layout.write_comment_item, null);
		addView(root);
		nameView = (TextView) root.findViewById(R.id.it_name);
		dateView = (TextView) root.findViewById(R.id.it_date);
		replyTagView = (TextView) root.findViewById(R.id.reply);
		bodyView = (TextView) root.findViewById(R.id.it_content);
		avatarView = (ImageView) root.findViewById(R.id.it_avatar);
		topMarkView = (ImageView) root.findViewById(R.id.header);
		timeView = (TextView) root.findViewById(R.id.it_time);
		dividerView = (View) root.findViewById(R.id.it_line); // 分割线
		LayoutParams lp = (LayoutParams) avatarView.getLayoutParams();
		// The avatar becomes a square one ninth of the display width, e.g. 120 by 120 pixels on a
		// 1080-pixel-wide display.
		lp.width = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth()/9;
		lp.height = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth()/9;
		// Only the first row shows the top marker; later rows use INVISIBLE, so its space is kept.
		if(this.position==0){
			topMarkView.setVisibility(View.VISIBLE);
		}else{
			topMarkView.setVisibility(View.INVISIBLE);
		}
		// The last row, at position total - 1, hides its divider; in a list of 3 that is position
		// 2.
		if(this.position+1==this.total){
			dividerView.setVisibility(View.GONE);
		}else{
			dividerView.setVisibility(View.VISIBLE);
		}
		// With a null bean, only the marker, the divider and the avatar size are set.
		if(comment!=null)bindData();
	}

	private void bindData(){
		nameView.setText(comment.getNickName());//用户名
		ImageDisplay.display(avatarView, position, comment.getPortrait());
		timeView.setText(DateUtils.formatTimeAgo(comment.getCommentTime()));
		// The reply tag and the replied-to name are shown only when the bean has both a replied-to
		// user id and name and its comment id differs from TApplication.dataManager.getId();
		// otherwise the tag is hidden.
		if(!TextUtils.isEmpty(comment.getUserCommentId())&&comment.getCommentId()!=TApplication.dataManager.getId()&& !TextUtils.isEmpty(comment.getUserCommentName())) {
			// 回复的回复
			dateView.setText(comment.getUserCommentName());
			replyTagView.setVisibility(View.VISIBLE);
		} else {
			// 第一次回复,发布人自己回复
			replyTagView.setVisibility(View.GONE);
		}
		// If building the span throws one of these three exceptions, the stack trace is printed
		// and the body text is left as it was.
		try {
			SpannableString builder = EmojiSpanner.createPatternSpannable(context, 15, comment.getCommentContent(), "");
			bodyView.setText(builder);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 被回复用户名字的点击事件监听
	 * */
	public final void setContentClickListener(OnClickListener l){
		// The listener is attached to the view that shows the replied-to user's name.
		dateView.setOnClickListener(l);
	}
	/**
	 * 设置评论item对应的id
	 */
	public final void setItemTag(Object tag){
		// The tag goes on the inflated root, the view the row click listener receives, which is
		// how the list's listeners find the comment id.
		root.setTag(tag);
	}
	/**
	 * 头像点击事件监听
	 */
	public final void setAvatarClickListener(OnClickListener l){
		avatarView.setOnClickListener(l);
	}
	/**
	 * 名字点击事件监听
	 */
	public final void setNameClickListener(OnClickListener l){
		nameView.setOnClickListener(l);
	}
	/**
	 * 设置根布局的点击事件
	 */
	public final void setRootClickListener(OnClickListener l){
		root.setOnClickListener(l);
	}
}
