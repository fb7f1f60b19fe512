/*
 * A vertical list of CommentItemView rows backed by a list of CommentBean. setComments rebuilds
 * every row with avatar, name, reply and row listeners. addComment appends one row for a new
 * comment. removeComment drops a row by index and re-adds the rest. comments and itemViews are
 * kept index-aligned, so the click listeners can search comments by id and report a row's position
 * to the CommentSelectListener.
 */
package com.quavalia.frog.sns.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.activity.PostsDetailsActivity;
import com.quavalia.frog.sns.bean.CommentBean;
import com.quavalia.frog.system.database.AppHelper;

import java.util.ArrayList;

/*
 * 自定义组件
 */
public class CommentListView extends LinearLayout{

	/**
	 * These fields are package-private so the click listeners can read the context, the selection
	 * callback and the comment list.
	 */
	Context context;
	CommentSelectListener listener;
	ArrayList<CommentBean> comments;
	private ArrayList<View> itemViews;
	
	public CommentListView(Context context) {
		super(context);
		initView(context);
	}

	public CommentListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public CommentListView(Context context, AttributeSet attrs){
		super(context, attrs);
		initView(context);
	}

	/**
	 * Setup shared by all three constructors: full width, wrapped height, vertical order and empty
	 * lists.
	 */
	private void initView(Context context){
		this.context = context;
		/**
		 * 设置组件的布局参数
		 */
		LayoutParams para;
		para = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		setOrientation(VERTICAL);
		setLayoutParams(para);
		comments = new ArrayList<CommentBean>();
		itemViews = new ArrayList<View>();
	}
	
	/**
	 * comments and itemViews lose the same index, then every remaining row is re-added, so the new
	 * first row shows its marker and the new last row hides its divider. An index out of range
	 * shows a toast instead.
	 */
	public final void removeComment(int position){
		try{
			comments.remove(position);
			itemViews.remove(position);
			removeAllViews();
			for(int i=0;i<itemViews.size();i++){
				if(i==0){
					View tv =  itemViews.get(i).findViewById(R.id.header);
					tv.setVisibility(View.VISIBLE);
				}else if((i+1)==itemViews.size()){
					itemViews.get(i).findViewById(R.id.it_line)
					.setVisibility(View.GONE);
				}
				addView(itemViews.get(i));
			}
		}catch (IndexOutOfBoundsException e) {
			AppHelper.showToast(context,context.getString(R.string.commont_dalete_faild));
		}
		
	}
	
	/**
	 * context must be the PostsDetailsActivity, because the new comment is first appended to its
	 * post's comment list.
	 */
	public final void addComment(CommentBean c){
		((PostsDetailsActivity)context).post.getListComments().add(c);
		// When this view has no comments yet, it takes the activity's list itself, which already
		// holds the new comment, so the positions below count it.
		if(comments.size()<=0){
			comments = ((PostsDetailsActivity)context).post.getListComments();
		}
		// 先把前面的分割线显示出来
		if (getChildCount()>0) {
			// The previous last row gets its divider back, because the new row becomes the last
			// one.
			getChildAt(getChildCount() - 1)
					.findViewById(R.id.it_line).setVisibility(View.VISIBLE);
		}
		// The new row is last, at position size - 1 out of size, so it hides its divider; with 4
		// comments it is position 3 of 4.
		CommentItemView cv = new CommentItemView(context,c,comments.size()-1,comments.size());
		cv.setItemTag(c.getCommentId());//放入对应的评论
		// Only the row listener is set here, so appended rows do not react to avatar, name or
		// reply taps.
		cv.setRootClickListener(new CommentItemSelectListener(this));  //正常评论点击
		itemViews.add(cv);
		addView(cv);
	}
	
	public final void setCommentSelectListener(CommentSelectListener ccl){
		// 评论点击实现类
		this.listener = ccl;
	}
	
	/**
	 * 设置评论数据并逐条显示
	 * @param comments 数据
	 */
	public final void setComments(ArrayList<CommentBean> comments){
		// Old rows and their views are dropped before the list is replaced, so the rows match the
		// given list.
		removeAllViews();//先清除布局
		itemViews.clear();
		this.comments = comments;
		// A null or empty list hides the whole view; a later non-empty call makes it visible
		// again.
		if(comments==null||comments.size()<=0){
			setVisibility(GONE);
			return;
		}
		setVisibility(VISIBLE);
		for(int i=0;i<comments.size();i++){
			CommentItemView cv = new CommentItemView(context,comments.get(i),i,comments.size());
			CommentBean cb = comments.get(i);
			cv.setItemTag(comments.get(i).getCommentId());//放入对应的评论
			cv.setAvatarClickListener(new CommentAuthorClickListener(this,cb));//用户头像点击
			cv.setNameClickListener(new CommentUserClickListener(this,cb));//用户点击
			cv.setContentClickListener(new CommentAlbumClickListener(this,cb)); //回复点击
			cv.setRootClickListener(new CommentItemClickListener(this));  //正常评论点击
			itemViews.add(cv);
			addView(cv);
		}
	}
}
