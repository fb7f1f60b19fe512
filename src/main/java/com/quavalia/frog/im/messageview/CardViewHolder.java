/*
 * Builds and fills the view for one timeline card. createView inflates the layout, caches its
 * child views and stores the context and ResultCallback; once card and cacheSeconds are assigned,
 * bindData writes the nick, time, photo stats, comments, praises and owner action into those
 * views. CardButtonListener and the list listeners read card, listener and cacheSeconds back from
 * this holder when clicked.
 */
package com.quavalia.frog.im.messageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.ArticleBean;
import com.quavalia.frog.im.callback.ResultCallback;
import com.quavalia.frog.sns.adapter.InlineCommentAdapter;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.CaculSizeListView;

/**
 * 
 * <p>============================================ 
 * <p>描    述：动态卡片ViewHolder
 * <p>============================================
 */
public class CardViewHolder{
	
	public Context context;
	/**内容*/
	public ArticleBean card;
	/**头像*/
	private ImageView avatarView; 
	/**时间*/
	private TextView timeView;
	/**用户昵称*/
	private TextView nameView;
	/**图片数量与相册名*/
	private TextView statsView;
	/**删除或编辑*/
	private TextView followView;
	/**评论列表*/
	private CaculSizeListView gridView;
	/**分割线,当有赞,评论时显示*/
	private View divider;
	/**评论按钮*/
	private ImageButton commentButton;
	/**赞按钮*/
	private ImageButton likeButton;
	/**
	 * Cache lifetime in seconds: bindData passes cacheSeconds*1000 to ImageDisplay, so 60 becomes
	 * 60000, and the click listeners pass the raw value to the callback.
	 */
	public int cacheSeconds;
	/**用户点赞展示*/
	private RelativeLayout likesLayout; 
	/**用户赞按钮*/
	private ImageView likeIcon;
	/**点赞内容*/
	private TextView likesText;
	/**点赞文字*/
	private TextView likesLabel;
	
	/**回调监听*/
	protected ResultCallback listener;
	
	/**
	 * 
	 * << 视图 >>
	 * @param context
	 * @param layout
	 * @param listener
	 * @return
	 */
	public View createView(Context context,int layout,ResultCallback listener) {
		this.context = context;
		this.listener = listener;
		// Inflated with no parent, so the caller must attach the returned view to a container.
		View view = LayoutInflater.from(this.context).inflate(layout,null);
		//用户头像
		avatarView = (ImageView) view.findViewById(R.id.timeline_avatar);
		//用户昵称
		nameView = (TextView) view.findViewById(R.id.timeline_name);
		//[ 创建时间]
		timeView = (TextView) view.findViewById(R.id.timeline_time);
		//图片数量与相册名
		statsView = (TextView) view.findViewById(R.id.status_text);
		//评论按钮
		commentButton = (ImageButton) view.findViewById(R.id.comment_button);
		//用户点赞
		likeButton = (ImageButton) view.findViewById(R.id.like_button);
		//删除或编辑
		followView = (TextView) view.findViewById(R.id.timeline_follow);
		//横线
		divider = view.findViewById(R.id.timeline_divider);
		//评论列表
		gridView = (CaculSizeListView) view.findViewById(R.id.image_grid);
		//点赞列表
		likesLayout = (RelativeLayout) view.findViewById(R.id.likes_layout);
		likeIcon = (ImageView) view.findViewById(R.id.icon_like);
		likesText = (TextView) view.findViewById(R.id.likes_text);
		likesLabel = (TextView) view.findViewById(R.id.label_like);
		return view;
	}
	
	/**
	 * 
	 * << 绑定数据 >>  
	 */
	public void bindData() {
		this.nameView.setText(card.getUserNick());
		// When g.b accepts the string against this pattern, it is reformatted as text; otherwise
		// the time is read with Long.valueOf, which throws NumberFormatException for non-numeric
		// input.
		if(g.b(card.getCreateTime(), "yyyy-MM-dd HH:mm:ss")){
			this.timeView.setText(DateUtils.reformatDate(card.getCreateTime(), "MM-dd HH:mm"));
		}else{
			this.timeView.setText(DateUtils.formatMillis(Long.valueOf(card
					.getCreateTime()), "MM-dd HH:mm"));
		}

		// The timeline_photos resource is a format string that takes the photo count first and the
		// album name second.
		this.statsView.setText(String.format(
				context.getString(R.string.timeline_photos),
				card.getPhotoCount(), card.getAlbumName()));

		// Cleared first, so the button ends up selected only if the praise scan below finds the
		// current user.
		likeButton.setSelected(false);
		// The divider shows if either list is non-empty; comments and praises are then toggled
		// separately.
		if ((card.getCommentList().size() > 0) || (card.getPraiseList().size() > 0)) {
			this.divider.setVisibility(View.VISIBLE);
			gridView.setOnItemClickListener(new UserItemClickListener(this));
			if(card.getCommentList().size()>0){
				gridView.setVisibility(View.VISIBLE);
				InlineCommentAdapter adapter = new InlineCommentAdapter(context, card.getCommentList(),gridView);
				gridView.setAdapter(adapter);
			}else{
				gridView.setVisibility(View.GONE);
			}
			//赞
			if(card.getPraiseList().size()>0){
				likesLayout.setVisibility(View.VISIBLE);
				likesText.setVisibility(View.VISIBLE);
				likeIcon.setVisibility(View.VISIBLE);
				likesLabel.setVisibility(View.VISIBLE);
				//点赞内容
				String likeNick = "";
				likeButton.setSelected(false);
				// At most 12 names are joined with a full-width comma, and '...' follows the 12th.
				// So praises A, B, C give 'A，B，C', and 15 praises give twelve names plus '...'.
				// Only these first 12 entries are checked for the current user's id.
				for(int i=0;i<card.getPraiseList().size()&&i<12;i++){
					if (i==0) {
						likeNick+=card.getPraiseList().get(i).getNickName();
					}else {
						likeNick+="，"+card.getPraiseList().get(i).getNickName();
					}
					if((i==11)){
						likeNick+="...";
					}
					//已点过赞
					if(card.getPraiseList().get(i).getUserId().equals(TApplication.dataManager.getId())){
						likeButton.setSelected(true);
					}
				}
				likesText.setText(likeNick);
			}else{
				likeIcon.setVisibility(View.GONE);
				likesText.setVisibility(View.GONE);
				likesLabel.setVisibility(View.GONE);
			}
		}else {
			// With no comments and no praises, the whole feedback area collapses.
			this.divider.setVisibility(View.GONE);
			this.gridView.setVisibility(View.GONE);
			likesLayout.setVisibility(View.GONE);
		}

		//显示头像
		ImageDisplay.display(avatarView,cacheSeconds*1000,card.getUserPortrait());

		//监听
		CardButtonListener buttonlistener = new CardButtonListener(this);
		// Set after the branch above, so it replaces any UserItemClickListener installed there;
		// taps on a comment row report code 4.
		gridView.setOnItemClickListener(new ListItemClickListener(this));
		commentButton.setOnClickListener(buttonlistener);
		likeButton.setOnClickListener(buttonlistener);
		avatarView.setOnClickListener(buttonlistener);
		nameView.setOnClickListener(buttonlistener);

		//按类型显示删除或编辑入口
		if (card.getType().equals("2")) {
			this.followView.setVisibility(View.GONE);
		}else if(card.getType().equals("0")){
			this.divider.setVisibility(View.VISIBLE);
			this.followView.setVisibility(View.VISIBLE);
			followView.setOnClickListener(buttonlistener);
			followView.setText(context.getString(R.string.oper_delete));
			Drawable deleteIcon = context.getResources().getDrawable(R.drawable.icon_delete);
			// setCompoundDrawables draws with the drawable's current bounds, so they are set to
			// its minimum size first.
			deleteIcon.setBounds(0, 0, deleteIcon.getMinimumWidth(),deleteIcon.getMinimumHeight());
			followView.setCompoundDrawables(deleteIcon, null, null, null);
		}else if(card.getType().equals("1")){
			this.divider.setVisibility(View.VISIBLE);
			this.followView.setVisibility(View.VISIBLE);
			followView.setText(context.getString(R.string.oper_edit));
			followView.setCompoundDrawables(null, null, null, null);
		}
	}//绑定数据

}
