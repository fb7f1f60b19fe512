/*
 * Builds a pull-to-refresh list of articles together with a hidden comment input panel and emoji
 * panel, all inflated into this view. The page field drives GroupInfoLoadTask on the first load,
 * on pull-down (which resets it to 1) and on pull-up (which moves to the next page). The items
 * list is shared with the adapter and with the listener and task classes in this package, which
 * index it by article position. CircleItemListener sets selectedIndex, replyUserId and
 * replyUserName before sendComment is called, and clearInput resets them. Each click listener
 * built in the constructor receives this view and works on its package-visible fields.
 */
package com.quavalia.frog.im.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.chatroom.ActivitiesBaseView;
import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.im.adapter.ArticleListAdapter;
import com.quavalia.frog.im.bean.ArticleBean;
import com.quavalia.frog.im.callback.ResultCallback;
import com.quavalia.frog.system.view.FaceView;
import com.quavalia.frog.system.widget.CustomEditText;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 朋友圈详情
 */
public final class CircleCommentView extends ActivitiesBaseView implements OnPullRefreshListener {

	GroupApi requestManager;

	Context context3;

	String roomId;

	ArticleListAdapter adapter;

	View headerView;

	/**
	 * Current page number, counting from 1. Pull-down resets it to 1 and pull-up increments it
	 * before each load.
	 */
	public int page;

	/**
	 * Backing list for the adapter. CircleItemListener, DeleteConfirmListener, DeleteCommentTask
	 * and PraiseTask all read or change it by article position.
	 */
	ArrayList<ArticleBean> items;

	PullToRefreshListView pullListView;

	 View contentView;

	RelativeLayout listContainer;

	View inputPanel;

	FaceView faceView;

	/**
	 * 表情按钮
	 */
	ImageButton faceToggleButton;

	/**
	 * 输入编辑框
	 */
	CustomEditText inputEdit;

	private Button sendButton;

	/**
	 * Index in items of the article being commented on. The value -1 means no article is selected,
	 * and clearInput restores it.
	 */
	int selectedIndex = -1;

	/**
	 * Stays empty when commenting on the article itself and holds the comment author's id when
	 * replying to a comment.
	 */
	String replyUserId = "";

	String replyUserName = "";

	/**
	 * Field initializers run before the constructor body, so this listener already exists when the
	 * adapter is created with it.
	 */
	private ResultCallback itemListener = new CircleItemListener(this);

	@Override
	public final void onPullUp() {
		// Advances the page before loading, so a pull-up from page 1 loads page 2.
		page++;
		new GroupInfoLoadTask(this);
	}

	@Override
	public final void onPullDown() {
		page = 1;
		new GroupInfoLoadTask(this);
	}

	public CircleCommentView(Context context, String roomId) {
		super(context);
		context3 = context;
		this.roomId = roomId;
		requestManager = new GroupApi();
		page = 1;

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// The layout is inflated without a parent, so the MATCH_PARENT params passed to addView
		// decide its size.
		contentView = LayoutInflater.from(context3).inflate(R.layout.yj_activity_group_info_main, null);
		addView(contentView, params);

		listContainer = (RelativeLayout) contentView.findViewById(R.id.chatroom_list_container);
		pullListView = (PullToRefreshListView) contentView.findViewById(R.id.chatroom_list);
		inputPanel = contentView.findViewById(R.id.chatroom_input_container);
		faceToggleButton = (ImageButton) contentView.findViewById(R.id.chatroom_button_face_switch);
		sendButton = (Button) contentView.findViewById(R.id.chatroom_button_send);
		inputEdit = (CustomEditText) contentView.findViewById(R.id.chatroom_message);
		faceView = (FaceView) contentView.findViewById(R.id.chatroom_faceView);

		// add a list view
		items = new ArrayList<ArticleBean>();
		adapter = new ArticleListAdapter(context, items, itemListener);
		((ListView) pullListView.getContentView()).setAdapter(adapter);

		// add the loading view
		headerView = createLoadingView();
		addFullView(listContainer, headerView);

		pullListView.setRefreshListener(this);
		pullListView.setScrollListener(new ListScrollListener(this));

		sendButton.setOnClickListener(new SendClickListener(this));
		inputEdit.setOnClickListener(new HidePanelClickListener(this));
		faceView.setShowIndicator(false);
		faceToggleButton.setOnClickListener(new EmojiToggleClickListener(this));
		faceView.setOnItemSelectedCallback(new ItemSelectListener(this));
		faceView.setDeleteClickListener(new DeleteKeyClickListener(this));
	}

	/**
	 * Hands the article position, sender, text and reply target to CommentTask. An empty
	 * replyUserId is the state CircleItemListener sets for a plain comment on an article.
	 */
	void sendComment(int position, String userId, String content, String replyUserId) {
		new CommentTask(this, position, userId, content, replyUserId);
	}

	/**
	 * 隐藏输入框、表情面板和软键盘
	 */
	void hideInputPanel() {
		// Each panel is hidden only if it is currently shown. The keyboard is dismissed either
		// way, using the edit box's window token.
		if (inputPanel.isShown()) {
			inputPanel.setVisibility(View.GONE);
		}
		if (faceView.isShown()) {
			faceView.setVisibility(View.GONE);
		}
		InputMethodManager imm = (InputMethodManager) context3.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
	}

	/**
	 * 清空输入内容和回复对象
	 */
	void clearInput() {
		inputEdit.setText("");
		// Returns to the no-selection state: -1 for the index and empty strings for the reply
		// target.
		selectedIndex = -1;
		replyUserId = "";
		replyUserName = "";
	}

	@Override
	public final void loadData() {
		// Loads with the current page value and does not reset it.
		new GroupInfoLoadTask(this);
	}

	/**
	 * 显示表情图片
	 */
	protected final void appendFace(final int resourceId, final String content) {
	    // Decodes the face drawable and scales it to a 20 dp square so it sits inline with the
	    // text. The span then draws the image over the first eleven characters of content before
	    // the text is appended to the edit box.
	    Bitmap faceImage = BitmapFactory.decodeResource(getResources(), resourceId);
        faceImage = Bitmap.createScaledBitmap(faceImage, AppUtils.dip2px(context3, 20.0F),
                AppUtils.dip2px(context3, 20.0F), true);
        ImageSpan faceSpan = new ImageSpan(context3, faceImage);
        SpannableString faceSpannableString = new SpannableString(content);
        faceSpannableString.setSpan(faceSpan, 0, 11,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        inputEdit.append(faceSpannableString);
	}
}
