/*
 * Shows one post with its images or share card, comments and likes, plus an input bar with an
 * emoji face panel for comments and replies. The post is taken from TApplication.shareItems at the
 * index passed in the intent; PersonalAlbumActivity.browseImages fills that list. initListeners
 * binds the views and fills them from the post, and initData attaches the listener objects. Those
 * listeners and tasks call back into the package-private helpers, and replyId and replyName hold a
 * reply target until resetInput clears them.
 */
package com.quavalia.frog.sns.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.data.EmojiSpanner;
import com.quavalia.frog.sns.adapter.ImageGridAdapter;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.bean.PraiseBean;
import com.quavalia.frog.sns.view.CommentListView;
import com.quavalia.frog.sns.view.PostsDetailsView;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.FaceView;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.CustomGridView;

import java.util.ArrayList;

public class PostsDetailsActivity extends BaseActivity {
	PopupWindow popupWindow;
	public CircleBean post;
	/**
	 * -1 means no index. It is also passed as the second argument when the avatar is displayed.
	 */
	int position = -1;
	EditText inputEdit;
	/**
	 * Screen width / 12, handed to the like-grid adapter. Example: a width of 1080 gives 90.
	 */
	private int faceSize;
	PostsDetailsView detailsView;
	ArrayList<PraiseBean> likeList;
	/**
	 * Written in full to keep it apart from the imported sns.adapter.ImageGridAdapter, which the
	 * image grid uses.
	 */
	com.quavalia.frog.sns.activity.ImageGridAdapter likeAdapter;
	/**
	 * Both are empty when no reply target is set; resetInput puts them back to "".
	 */
	String replyId = "";
	String replyName = "";
	private TextView timeText;
	private TextView contentText;
	private TextView nameText;
	TextView popupText;
	private TextView deleteText;
	ImageView likeIcon;
	ImageButton emojiButton;
	FaceView faceView;
	View commentContainer;
	View divider;
	TitleView titleView;
	private ImageButton moreButton;
	CommentListView commentList;
	boolean firstLoad = true;
	Handler handler = new PostsDetailsHandler(this);
	private ImageView avatarView;
	private CustomGridView imageGrid;
	private CustomGridView likeGrid;
	private ImageView pictureView;
	private Button sendButton;
	private RelativeLayout shareLayout;
	private ImageView shareImage;
	private TextView shareTitle;
	private TextView shareDesc;

	/**
	 * Scales the resource to a 20dp square and draws it over characters 0 to 11 of text, so text
	 * must have at least 11 characters or setSpan throws. 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
	 */
	void appendFace(int resId, String text) {
		Bitmap bitmap = Bitmap.createScaledBitmap(
				BitmapFactory.decodeResource(getResources(), resId),
				AppUtils.dip2px(this, 20.0f), AppUtils.dip2px(this, 20.0f),
				true);
		ImageSpan imageSpan = new ImageSpan(this, bitmap);
		SpannableString spannable = new SpannableString(text);
		spannable.setSpan(imageSpan, 0, 11, 33);
		this.inputEdit.append(spannable);
	}

	/**
	 * Builds a PostsDetailsPraiseTask with the index, id and content.
	 */
	void startCommentTask(int index, String id, String content) {
		new PostsDetailsPraiseTask(this, index, id, content);
	}

	/**
	 * Builds a PostsDetailsCommentTask with the id and content.
	 */
	void startPraiseTask(String id, String content) {
		new PostsDetailsCommentTask(this, id, content);
	}

	/**
	 * Builds a PostsDetailsLoadTask with the id, the target id and the content.
	 */
	void startReplyTask(String id, String targetId, String content) {
		new PostsDetailsLoadTask(this, id, targetId, content);
	}

	/**
	 * Clears the input state after a send. It hides the face panel and the soft keyboard
	 * and clears the reply target. position, which initViews set to the image-list index, goes
	 * back to -1.
	 */
	void resetInput() {
		if (this.faceView.isShown()) {
			this.faceView.setVisibility(View.GONE);
		}
		this.titleView.hideKeyboard(false);
		this.inputEdit.setText("");
		this.position = -1;
		this.replyId = "";
		this.replyName = "";
	}

	/**
	 * The index travels inside the dialog listener, so it must still match the comment when the
	 * user confirms.
	 */
	void confirmDeleteComment(int index) {
		AppUtils.showConfirmDialog(this,
				getString(R.string.sys_hint),
				getString(R.string.delete_comment_hint),
				new PostsDetailsDeleteListener(this, index));
	}

	void startDeleteCommentTask(String id, String commentId) {
		new PostsDetailsDeleteTask(this, id, commentId);
	}

	/**
	 * An empty or null hint keeps the current hint. Focus is requested before the keyboard is
	 * shown so the input goes to inputEdit.
	 */
	void showKeyboard(String hint) {
		if (!TextUtils.isEmpty(hint)) {
			this.inputEdit.setHint(hint);
		}
		this.inputEdit.requestFocus();
		this.inputEdit.setFocusable(true);
		this.inputEdit.setFocusableInTouchMode(true);
		((InputMethodManager) getSystemService("input_method")).showSoftInput(
				this.inputEdit, 0);
	}

	/**
	 * The confirm action is handled by PostsDetailsRefreshListener.
	 */
	void confirmDeletePost() {
		AppUtils.showConfirmDialog(this,
				getString(R.string.sys_hint),
				getString(R.string.delete_post_hint),
				new PostsDetailsRefreshListener(this));
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_posts_details;
	}

	/**
	 * position indexes TApplication.shareItems, which browseImages fills. When extras exist but
	 * lack the key, getInt returns 0 and the first image's post is shown. With no extras, post
	 * stays null and the content setup is skipped.
	 */
	@Override
	protected final void initViews() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			this.position = bundle.getInt(getString(R.string.post_select_index));
		}
		if ((this.position >= 0) && (TApplication.shareItems.size() > 0)) {
			this.post = TApplication.shareItems.get(this.position).getBean();
		}
	}

	@Override
	protected final void initListeners() {
		this.titleView = ((TitleView) findViewById(R.id.commonTitle));
		this.detailsView = ((PostsDetailsView) findViewById(R.id.post_body));
		this.nameText = ((TextView) findViewById(R.id.name_text));
		this.timeText = ((TextView) findViewById(R.id.time_text));
		this.contentText = ((TextView) findViewById(R.id.content_text));
		this.likeIcon = ((ImageView) findViewById(R.id.like_icon));
		this.deleteText = ((TextView) findViewById(R.id.delete_text));
		this.avatarView = ((ImageView) findViewById(R.id.avatar_image));
		this.pictureView = ((ImageView) findViewById(R.id.picture_image));
		this.moreButton = ((ImageButton) findViewById(R.id.more_button));
		this.commentList = ((CommentListView) findViewById(R.id.comment_list));
		this.imageGrid = ((CustomGridView) findViewById(R.id.image_grid));
		this.likeGrid = ((CustomGridView) findViewById(R.id.like_list));
		this.commentContainer = findViewById(R.id.comment_container);
		this.divider = findViewById(R.id.divider);
		this.shareLayout = ((RelativeLayout) findViewById(R.id.share_body));
		this.shareImage = ((ImageView) findViewById(R.id.share_image));
		this.shareTitle = ((TextView) findViewById(R.id.share_title));
		this.shareDesc = ((TextView) findViewById(R.id.share_content));
		// A transparent selector, so touching a like avatar draws no highlight.
		this.likeGrid.setSelector(new ColorDrawable(0));
		this.emojiButton = ((ImageButton) findViewById(R.id.emoji_button));
		this.sendButton = ((Button) findViewById(R.id.send_button));
		this.inputEdit = ((EditText) findViewById(R.id.message_edit));
		this.faceView = ((FaceView) findViewById(R.id.face_view));
		this.faceSize = (getWindowManager().getDefaultDisplay().getWidth() / 12);
		this.likeList = new ArrayList<PraiseBean>();
		this.likeAdapter = new com.quavalia.frog.sns.activity.ImageGridAdapter(this, this.likeList,
				this.faceSize);
		this.likeGrid.setAdapter(this.likeAdapter);

		this.titleView.setTitleText(R.string.post_detail);
		int width = AppUtils.dip2px(this, 200.0f);
		int height = AppUtils.dip2px(this, 65.0f);
		View view = LayoutInflater.from(this).inflate(
				R.layout.popup_delete_post, null);
		this.popupWindow = new PopupWindow(view, width, height);
		// PopupWindow needs a background drawable for touches outside it to dismiss it.
		this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		this.popupWindow.setOutsideTouchable(true);
		this.popupWindow.setAnimationStyle(R.style.popup_anim_style);
		View btn1 = view.findViewById(R.id.copy_container);
		View btn2 = view.findViewById(R.id.delete_container);
		this.popupText = ((TextView) view.findViewById(R.id.post_content));
		// The copy and delete buttons share one listener instance.
		PostsDetailsClickListener clickListener = new PostsDetailsClickListener(this);
		btn2.setOnClickListener(clickListener);
		btn1.setOnClickListener(clickListener);

		// With no post, the views stay as the layout built them and only the popup and like grid
		// are set up.
		if (this.post != null) {
			SpannableString contentText = EmojiSpanner.createEmojiSpannable(
					this, 17, post.getContentText());
			this.contentText.setText(contentText);
			this.nameText.setText(post.getNickName());
			this.timeText.setText(DateUtils.formatTimeAgo(post.getTime()));
			this.contentText.setVisibility(View.VISIBLE);
			// Media type 3 is drawn as a share card, with a title, an optional description and a
			// center-cropped image, in place of the text and the grid.
			if (3 == post.getMediaType()) {
				this.imageGrid.setVisibility(View.GONE);
				this.pictureView.setVisibility(View.GONE);
				this.contentText.setVisibility(View.GONE);
				this.shareLayout.setVisibility(View.VISIBLE);
				if (com.github.mikephil.charting.charts.g.a(post.getContentText())) {
					this.shareDesc.setVisibility(View.GONE);
				} else {
					this.shareDesc.setText(post.getContentText());
				}
				this.shareTitle.setText(post.getShareTitle());
				ImageDisplay.display(this.shareImage, 0,
						post.getImages(), ImageView.ScaleType.CENTER_CROP, true);
			} else {
				String[] imageArr;
				// Images are comma-separated. A string made only of commas splits to an empty
				// array, which leaves the column count unchanged and the height at WRAP_CONTENT.
				if (!TextUtils.isEmpty(post.getImages())) {
					this.shareLayout.setVisibility(View.GONE);
					imageArr = post.getImages().split(",");
					int imageCount = imageArr.length;
					pictureView.setVisibility(View.GONE);
					imageGrid.setVisibility(View.VISIBLE);
					int screenWidth = getWindowManager().getDefaultDisplay()
							.getWidth();
					if (imageArr.length > 1) {
						imageGrid.setNumColumns(3);
					} else if (imageArr.length == 1) {
						imageGrid.setNumColumns(1);
					}

					// Example: a 1080px screen at density 3 gives (1080 - 210) / 3 = 290. One
					// image gets height 290*3/2 = 435, two or three get 290 - 30 = 260, four to
					// six get 580 - 30 = 550, and more than six get 870 - 30 = 840.
					int itemWidth = (screenWidth - AppUtils.dip2px(this, 70.0f)) / 3;
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					if ((imageCount > 0) && (imageCount <= 3)) {
						if (imageCount == 1) {
							layoutParams = new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.MATCH_PARENT,
									itemWidth * 3 / 2);
						} else {
							layoutParams = new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.MATCH_PARENT, itemWidth
											- AppUtils.dip2px(this, 10.0f));
						}
					} else {
						if ((imageCount > 3) && (imageCount <= 6)) {
							layoutParams = new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.MATCH_PARENT, (itemWidth << 1)
											- AppUtils.dip2px(this, 10.0f));
						} else {
							if (imageCount > 6) {
								layoutParams = new RelativeLayout.LayoutParams(
										RelativeLayout.LayoutParams.MATCH_PARENT,
										itemWidth * 3
												- AppUtils.dip2px(this, 10.0f));
							}
						}
					}
					imageGrid.setLayoutParams(layoutParams);
					ImageGridAdapter imageGridAdapter = new ImageGridAdapter(
							this, itemWidth, imageArr);
					imageGrid.setAdapter(imageGridAdapter);
					imageGrid
							.setOnItemClickListener(new ImageItemClickListener(this));
				} else {
					this.shareLayout.setVisibility(View.GONE);
					this.imageGrid.setVisibility(View.GONE);
					this.pictureView.setVisibility(View.GONE);
				}
			}

			// The whole comment area is hidden only when there are neither comments nor likes.
			if (post.getListComments().size() <= 0
					&& post.getListPraise().size() <= 0) {
				commentContainer.setVisibility(View.GONE);
				divider.setVisibility(View.GONE);
				commentList.setVisibility(View.GONE);
				likeIcon.setVisibility(View.GONE);
			} else {
				if (post.getListComments().size() > 0) {
					this.commentList.setVisibility(View.VISIBLE);
					this.commentList.setComments(post.getListComments());
				} else {
					this.commentList.setVisibility(View.GONE);
				}
				if (post.getListPraise().size() > 0) {
					this.likeIcon.setVisibility(View.VISIBLE);
					this.likeList.addAll(post.getListPraise());
					this.likeAdapter.notifyDataSetChanged();
				} else {
					this.likeIcon.setVisibility(View.GONE);
				}
			}

			// The divider shows only when comments and likes are both present.
			if (post.getListComments().size() > 0
					&& post.getListPraise().size() > 0)
				this.divider.setVisibility(View.VISIBLE);
			else {
				this.divider.setVisibility(View.GONE);
			}
			ImageDisplay.display(this.avatarView, this.position,
					post.getPortrait());
			// Only the author sees the delete text. INVISIBLE keeps its space in the layout.
			if (post.getUserId().equals(TApplication.dataManager.getId())) {
				this.deleteText.setVisibility(View.VISIBLE);
				this.deleteText
						.setOnClickListener(new PopupMenuClickListener(this));
			} else {
				this.deleteText.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	protected final void initData() {
		// Every view used here is assigned in initListeners, so that call must come first.
		this.titleView.showBackButton();
		this.sendButton.setOnClickListener(new PostsDetailsSendListener(this));
		this.detailsView
				.setScrollListener(new PostsDetailsScrollListener(this));
		this.detailsView.setOnTouchListener(new PostsDetailsTouchListener(this));
		this.emojiButton
				.setOnClickListener(new PostsDetailsToggleListener(this));
		this.faceView.setOnItemSelectedCallback(new PostsDetailsItemListener(this));
		this.faceView.setShowIndicator(false);
		this.faceView.setDeleteClickListener(new DeleteClickListener(this));
		this.commentList.setCommentSelectListener(new CommentClickListener(this));
		this.moreButton
				.setOnClickListener(new PopupMenuClickListener(this));
		this.shareLayout.setOnClickListener(new OpenTargetClickListener(this));
	}

	@Override
	protected final void loadData() {
	}
}
