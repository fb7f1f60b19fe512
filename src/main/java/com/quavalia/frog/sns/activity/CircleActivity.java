/*
 * Shows a pull-to-refresh list of circle posts under a header with the user's banner, round avatar
 * and nickname, plus a bottom input panel with a face picker for writing comments. initListeners
 * finds the views, builds the header, footer and adapter, and starts the first load. initData then
 * attaches listeners to those views, so it needs initListeners to have run first. Helper task and
 * listener classes call the static methods with the activity passed in; these change the shared
 * messages list and then notify the adapter. A send-result broadcast that arrives before its post
 * is listed is kept in sendResult and replayed from onActivityResult.
 */
package com.quavalia.frog.sns.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.adapter.WalkBarListAdapter;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.bean.CommentBean;
import com.quavalia.frog.sns.bean.UserInfoBean;
import com.quavalia.frog.sns.message.ListItemViewFactory;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.ImageUtils;
import com.quavalia.frog.system.interf.BitmapLoadListener;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.FaceView;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.CustomEditText;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 聊吧界面
 * 
 */
public class CircleActivity extends BaseActivity implements 
	BitmapLoadListener, OnPullRefreshListener{
	
	/**
	 * Backs the list with the messages list; every change to messages here is followed by
	 * notifyDataSetChanged.
	 */
	WalkBarListAdapter adapter;
	
	@Override
	protected final int getLayoutId() {
		return R.layout.walkbar;
	}

	@Override
	protected final void initViews() {}
	
	private ImageView headerBanner;
	private ImageView headerAvatar;
	private TextView headerName;
	PullToRefreshListView listView;
	TitleView titleView;
	
	View inputPanel;
	private Button sendButton;
	FaceView faceView;
	CustomEditText inputEdit;
	ImageButton faceToggle;
	
	View footerView;
	/**
	 * Each instance keeps its own header, and each run of initListeners replaces it.
	 */
	private View headerView;
	/**
	 * Size of messages at the last failed load, compared in showPosts to decide whether retryCount
	 * grows.
	 */
	int lastSize;
	/**
	 * Counts failed loads where the list size changed since the previous failure; initListeners
	 * resets it to 0.
	 */
	int retryCount;
	
	private ImageView correlationImage;
	private TextView correlationText;
	View correlationHeader;
	
	/**
	 * Guards addHeaderView so the correlation header is added to the list once; clearHeaderAdded
	 * sets it back to false.
	 */
	boolean headerAdded=false;

	/**
	 * A send's result that came before its post was listed, handed to the post once it is.
	 */
	Intent sendResult;
	
	/**
	 * Runs CircleLoadMoreTask on the shared thread pool for the given post id; showPosts passes
	 * "0".
	 */
	private void loadMessages(final String postId) {
		new CircleLoadMoreTask(this, TApplication.threadPool, postId);
	}
	
	//滚动地点
	int scrollIndex = 0;
	/**
	 * Passed to the adapter so list rows can post messages back to this activity.
	 */
	Handler handler = new CircleHandler(this);

	@Override
	protected final void handleBroadcast(Context context, Intent intent) {
		// Two actions are handled: a post-send result and a correlation message; any other action
		// goes only to super.
		if (intent.getAction().equals("com.quavalia.frog.activity.circle")) {
			final String circleId = intent.getStringExtra(this.getString(R.string.key_post_id));
			// Kept before the search and cleared only on a match, so an unmatched result waits for
			// onActivityResult to replay it.
			this.sendResult = intent;
			for (int i = 0; i < this.messages.size(); i++) {
				// Only a post with the same id that is still marked "1" is patched, e.g. a local
				// post listed under its temporary id before the server answers.
				if (TextUtils.equals(circleId, this.messages.get(i)
						.getPostsId())
						&& "1".equals(this.messages.get(i).getIsSend())) {
					// The id becomes the corrected one, so a repeat of the same broadcast no
					// longer matches this post.
					this.messages.get(i).setPostsId(intent
							.getStringExtra(this.getString(R.string.key_post_id_correct)));
					this.messages.get(i).setIsSend(intent
							.getStringExtra(this.getString(R.string.key_send_status)));
					this.messages.get(i).setImages(intent
							.getStringExtra(this.getString(R.string.key_post_image)));
					this.adapter.notifyDataSetChanged();
					this.sendResult = null;
					// Stops at the first match; later posts with the same id stay unchanged.
					break;
				}
			}
		}
		//圈子消息
		else if(intent.getAction().equals("com.quavalia.frog.im.service.circle_correlation_message")){
			UserInfoBean infoBean=(UserInfoBean)intent.getSerializableExtra(getString(R.string.key_members));
			
			// Counts reviews for the members carried in the broadcast, then reloads the list with
			// CircleUpdateTask.
			new CircleReviewCountTask(this, TApplication.threadPool,infoBean);
			
			//重新加载用户列表
			new CircleUpdateTask(this);
		}
		super.handleBroadcast(context, intent);
	}

	@Override
	public final void onBitmapLoaded(Bitmap bitmap) {
		// A null bitmap leaves the current avatar in place.
		if (bitmap != null) {
			headerAvatar.setImageBitmap(ImageUtils.makeRoundBitmap(bitmap, -1));
		}
	}

	/**
	 * Shared by the adapter and the helper classes; onActivityResult inserts new posts at index 0.
	 */
	ArrayList<CircleBean> messages = new ArrayList<CircleBean>();

	/**
	 * -1 means no post is chosen for a reply; resetInput restores it together with the empty reply
	 * target.
	 */
	int selectedPosition = -1;
	String replyToId = "";
	String replyToName = "";

	/**
	 * 1 means the first page: showPosts clears the list before adding it, while higher pages are
	 * appended.
	 */
	public int pageIndex = 1;

	@Override
	protected final void initData() {
		// Uses listView and the other views assigned in initListeners.
		this.listView.setRefreshListener(this);
		((ListView) this.listView.getContentView())
				.setOnTouchListener(this.touchListener);
		((ListView) this.listView.getContentView())
				.setOnScrollListener(this.scrollListener);

		//设置标题
		this.titleView.showBackButton();
		// Tapping the edit button and long-pressing it get different listeners.
		this.titleView.setRightImageButton(R.drawable.edit_button,
				new SendPostClickListener(this));
		
		this.titleView.setRightImageLongClick(R.drawable.edit_button,
				new EditPostsLongClickListener(this));
		this.headerAvatar.setOnClickListener(new OpenOwnAlbumClickListener(this));
		
		this.sendButton.setOnClickListener(new CommentSendClickListener(this));
		this.inputEdit.setOnClickListener(new HideBarClickListener(this));
		this.inputEdit.setOnEditorActionListener(new CommentEditorActionListener(this));
		
		this.faceView.setShowIndicator(false);
		this.faceToggle.setOnClickListener(new CircleInputToggleListener(this));
		this.faceView.setOnItemSelectedCallback(new CircleActivityCallback(this));
		this.faceView.setDeleteClickListener(new CircleBackspaceClickListener(this));
		this.inputEdit.setPasteListener(new CirclePasteCallback(this));
		this.headerBanner.setOnClickListener(new CircleEmptyClickListener(this));
		
		//加载关联，进行监听
		if(this.correlationHeader!=null){
			this.correlationHeader.setOnClickListener(new CircleCorrelationClickListener(this));
		}
	}

	@Override
	protected final void initListeners(){
		ListItemViewFactory factory = new ListItemViewFactory();
		// Footer row that showPosts shows only while the list is empty.
		this.footerView = factory.createItemView(this.getApplicationContext(),
				R.drawable.list_item_normal_bg, getString(R.string.more_data),
				"", 0, null);
		this.titleView = (TitleView) this.findViewById(R.id.title_bar);
		this.listView = (PullToRefreshListView) this.findViewById(R.id.walkbar_listview);
		this.inputPanel = this.findViewById(R.id.walkbar_inputpanel);
		this.faceToggle = (ImageButton) this.findViewById(R.id.walkbar_toggle_face);
		this.sendButton = (Button) this.findViewById(R.id.walkbar_send_button);
		this.inputEdit = (CustomEditText) this.findViewById(R.id.walkbar_edit);
		this.faceView = (FaceView) this.findViewById(R.id.recent_face);

		
		this.titleView.setTitleText(R.string.comment);
		
		//显示个人头像
		headerView = LayoutInflater.from(this).inflate(R.layout.circle_head,
				null);
		this.headerName = (TextView) this.headerView
				.findViewById(R.id.message_name);
		this.headerAvatar = (ImageView) this.headerView
				.findViewById(R.id.head_avatar);
		this.headerBanner = (ImageView) this.headerView
				.findViewById(R.id.message_picture);
		
		// Banner width is the screen width and height three fifths of it, divided first: width
		// 1080 gives 1080/5=216, times 3 = 648.
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) this.headerBanner.getLayoutParams();
		params.width=AppUtils.getScreenWidth(this);
		params.height=AppUtils.getScreenWidth(this)/5*3;
		
		this.headerName.setText(TApplication.dataManager.getNickname());
		ImageDisplay.display(headerAvatar, 0, TApplication.dataManager.getPortrait());

		// The adapter gets the header view and the handler along with the shared list.
		this.adapter = new WalkBarListAdapter(this, this.messages,this.listView, this.headerView, this.handler);
		((ListView) this.listView.getContentView()).setAdapter(this.adapter);

		
		this.retryCount = 0;
		
		//添加关联
		if(this.correlationHeader==null){
			this.correlationHeader = LayoutInflater.from(this).inflate(
					R.layout.circle_correlation, null);
			this.correlationImage=(ImageView) this.correlationHeader.findViewById(R.id.correlation_image);
			this.correlationText = (TextView) this.correlationHeader.findViewById(R.id.correlation_text);
		}
		
		// The first load starts only after the adapter is attached.
		new CircleLoadTask(this, TApplication.threadPool);
	}
	
	@Override
	protected final void loadData() {}

	@Override
	public final void onPullDown() {
		// Back to page 1 so showPosts replaces the list instead of appending.
		this.pageIndex=1;
		new CircleUpdateTask(this);
	}

	@Override
	public final void onPullUp() {
		// The page number rises before the task runs, so showPosts appends the next page.
		this.pageIndex++;
		new CircleUpdateTask(this);
	}

	
	/**
	 * Image and title text change on every call, but the header view is added to the list only
	 * while headerAdded is false.
	 */
	public final void showCorrelationHeader(String correlationUrl,String title){
		ImageDisplay.display(this.correlationImage, 0, correlationUrl,ImageView.ScaleType.FIT_XY, false);
		
		this.correlationText.setText(String
				.format(this.getString(R.string.share_whole_title),title));	
		
		if(!this.headerAdded){
			((ListView) this.listView.getContentView()).addHeaderView(CircleActivity.this.correlationHeader);
			
			this.headerAdded=true;
		}
	}
	
	/**
	 * Built at field init and attached to the inner ListView in initData.
	 */
	private View.OnTouchListener touchListener=new CircleTouchListener(this);
	private AbsListView.OnScrollListener scrollListener=new CircleScrollListener(this);
	
	/***
	 * 处理隐藏输入消息
	 */
	final void resetInput() {
		// Hides the panel and keyboard, closes the face view, then clears the text and the reply
		// target.
		if (this.inputPanel.isShown()) {
			inputPanel.setVisibility(View.GONE);
			titleView.hideKeyboard(false);
		}
		if (faceView.isShown()) {
			faceView.setVisibility(View.GONE);
		}
		
		inputEdit.setText("");
		selectedPosition = -1;
		replyToId = "";
		replyToName = "";
	}

	// 评论提交结果：成功则加入对应帖子的评论列表
	static void addComment(CircleActivity activity, int position, ResponseBean response) {
		// position indexes messages; on success the comment is added to that post and the input
		// closes, otherwise the server info is shown and the input stays open.
		if (response.isSuccess()) {
			CommentBean comment = (CommentBean) response.getData();
			activity.messages.get(position).getListComments().add(comment);
			activity.adapter.notifyDataSetChanged();
			activity.resetInput();
		} else {
			AppHelper.showToast(activity, response.getInfo());
		}
	}

	// 在输入框中插入表情图片
	static void insertFace(CircleActivity activity, int resId, String faceText) {
		// The face bitmap is decoded and scaled to a 20dp square each call; the span then draws it
		// over characters 0 to 11 of faceText.
		Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(activity.getResources(), resId),
				AppUtils.dip2px(activity, 20.0F), AppUtils.dip2px(activity, 20.0F), true);
		ImageSpan span = new ImageSpan(activity, bitmap);
		SpannableString face = new SpannableString(faceText);
		face.setSpan(span, 0, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		activity.inputEdit.append(face);
	}

	static void sendComment(CircleActivity activity, int position, String postId, String userId,
			String content, String replyToId, String replyToName) {
		// The request runs on its own thread, not on the shared pool; position is handed to the
		// runnable with the reply data.
		new Thread(new CircleRequestRunnable(activity, postId, userId, content, replyToId, replyToName, position)).start();
	}

	// 处理帖子列表的加载结果
	static void showPosts(CircleActivity activity, ResponseBean response) {
		// On success the refresh spinner stops and page 1 replaces the list while other pages are
		// appended.
		if (response.isSuccess()) {
			activity.listView.onRefreshComplete();
			ArrayList list = (ArrayList) response.getData();
			if (1 == activity.pageIndex) {
				activity.messages.clear();
			}
			activity.messages.addAll(list);
			// Follow-up work runs only for a non-empty list: saving, a sync per post, the comment
			// runnable while the pool is not terminated, and loadMessages("0").
			if (activity.messages.size() > 0) {
				AppUtils.execute(new CircleSaveRunnable(activity));
				for (CircleBean bean : activity.messages) {
					AppUtils.execute(new CircleReviewSyncRunnable(activity, bean));
				}
				if (!TApplication.threadPool.isTerminated()) {
					AppUtils.execute(new CircleCommentRunnable(activity, "", "0"));
				}
				activity.loadMessages("0");
			}
			if (activity.messages.size() > 0) {
				((ListView) activity.listView.getContentView()).removeFooterView(activity.footerView);
			} else {
				((ListView) activity.listView.getContentView()).removeFooterView(activity.footerView);
				((ListView) activity.listView.getContentView()).addFooterView(activity.footerView);
			}
			activity.adapter.notifyDataSetChanged();
		} else {
			// Failure: retryCount grows only when the size changed since the last failure, e.g.
			// lastSize 0 and size 10 gives retryCount 1 and lastSize 10; a next failure at 10 adds
			// nothing. A refresh runnable is then scheduled.
			if (activity.lastSize != activity.messages.size()) {
				activity.retryCount++;
			}
			activity.lastSize = activity.messages.size();
			AppUtils.execute(new CircleRefreshRunnable(activity));
		}
	}

	static void clearHeaderAdded(CircleActivity activity, boolean added) {
		// Lets the next showCorrelationHeader add the header to the list again.
		activity.headerAdded = false;
	}

	// 显示输入框并弹出软键盘
	static void showInput(CircleActivity activity, String hint) {
		// An empty hint keeps the current one; an open face view is closed and its toggle icon
		// reset before focus and the soft keyboard are requested.
		activity.inputPanel.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(hint)) {
			activity.inputEdit.setHint(hint);
		}
		if (activity.faceView.isShown()) {
			activity.faceView.setVisibility(View.GONE);
			activity.faceToggle.setImageResource(R.drawable.chat_face);
		}
		activity.inputEdit.requestFocus();
		activity.inputEdit.setFocusable(true);
		activity.inputEdit.setFocusableInTouchMode(true);
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.inputEdit, 0);
	}

	static void reloadMessages(CircleActivity activity, String postId) {
		activity.loadMessages(postId);
	}

	/**
	 * Reloads the post list for the helper classes with the current pageIndex.
	 */
	static void refresh(CircleActivity activity) {
		new CircleUpdateTask(activity);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request 8 returns a full CircleBean: it is owned by the current user, put first, the
		// list scrolls to top and the footer goes since the list is no longer empty.
		if(requestCode==8){
			if(resultCode==Activity.RESULT_OK){
				if(intent!=null){
					CircleBean bean=(CircleBean)intent.getSerializableExtra(this.getString(R.string.MessageBean));
					
					bean.setUserId(TApplication.dataManager.getId());
					this.messages.add(0,bean);
					this.adapter.notifyDataSetChanged();
					((ListView) this.listView.getContentView()).setSelection(0);
					if (this.footerView != null){
						((ListView) this.listView.getContentView()).removeFooterView(this.footerView);
					}
				}
			}
		}
		else if(requestCode==10){
			// Request 10 builds the post from intent extras with the user's own id, nickname and
			// portrait.
			if(resultCode==Activity.RESULT_OK){
				if(intent!=null){
					//发布一条朋友圈消息
					CircleBean bean =new CircleBean();
					bean.setPostsId(intent.getExtras().getString(this.getString(R.string.key_post_id)));
					bean.setContent(intent.getExtras().getString(this.getString(R.string.key_text_content)));
					bean.setImages(intent.getExtras().getString(this.getString(R.string.post_audio_path)));
					bean.setTime(intent.getExtras().getString(this.getString(R.string.key_input_time)));
					bean.setIsSend(intent.getExtras().getString(this.getString(R.string.IS_SEND)));
					bean.setUserId(TApplication.dataManager.getId());
					bean.setNickName(TApplication.dataManager.getNickname());
					bean.setPortrait(TApplication.dataManager.getPortrait());
					bean.setImages("");
					
					//将消息加到集合最上面
					this.messages.add(0,bean);
					
					this.adapter.notifyDataSetChanged();
				}
			}
		}
		// Replays a send result kept by handleBroadcast now that the new post may be listed;
		// without a match it stays kept.
		if (this.sendResult != null) {
			this.handleBroadcast(this, this.sendResult);
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The unread count is broadcast once the screen's receiver, registered after
		// initListeners, listens for it.
		AppUtils.execute(new CircleCorrelationBroadcastRunnable(this));
	}
	
}
