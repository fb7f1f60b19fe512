/*
 * Shows one circle post with its header, photos, praise avatars and comments, and lets the user
 * praise it, comment with text and faces, and pull to refresh. circleId and circleType come from
 * the CircleBean in the intent. loadData and pull-down both pass circleId to WalkBarInfoLoadTask,
 * and detailBean, once set, feeds showDetail and showPraiseList. Most widgets are package-visible
 * so the WalkBarInfo listener and task classes can reach them. Posting, praising, deleting and
 * replying each go through a separate task or runnable that receives this activity. Opening the
 * comment box and praising check login first and open LoginActivity otherwise.
 */
package com.quavalia.frog.sns.activity;

import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.sns.message.PhotoGrid;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.sns.adapter.CommentAdapter;
import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.sns.bean.CommentBean;
import com.quavalia.frog.sns.bean.PraiseBean;
import com.quavalia.frog.sns.friendcircle.FriendCircleApi;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.activity.LoginActivity;
import com.quavalia.frog.system.bean.FaceBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.FaceView;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.CustomEditText;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 走吧团圈动态详情
 */
public class WalkBarInfoActivity extends BaseActivity implements View.OnClickListener,
		OnPullRefreshListener {

	FriendCircleApi dataManager;
	RelativeLayout container;
	TitleView titleView;
	PullToRefreshListView listView;
	CommentAdapter adapter;
	/**
	 * Shared with CommentAdapter by reference. showDetail clears and refills this same list rather
	 * than replacing it, so the adapter keeps seeing the current comments.
	 */
	ArrayList<CommentBean> commentList;
	/**
	 * A full-size overlay added in initListeners; removeLoadingView takes it away again.
	 */
	View loadingView;
    /**
     * 点击弹出评论输入框
     */
	private LinearLayout inputLayout;
	TextView commentTab;
	/**
	 * 点赞框
	 */
	private LinearLayout likeLayout;
	TextView praiseCountText;
	LinearLayout inputBar;
	FaceView faceView;
	CustomEditText inputEdit;
	/**
	 * 表情
	 */
	private ImageView faceButton;
	/**
	 * 发送
	 */
	private Button sendButton;
	//头部
	private View headerView;
	ImageView avatarView;
	TextView nameText;
	TextView timeText;
	ImageButton deleteButton;

	TextView contentText;
	RelativeLayout imageLayout;

	LinearLayout thumbnailLayout;
	TextView photoCountText;
	RelativeLayout ownerLayout;
	TextView locationText;
	TextView deleteText;
	/**
	 * 动态详情
	 */
    CircleBean detailBean = null;
	/**
	 * Taken from the intent's CircleBean in initViews. Every load and refresh fetches by this id.
	 */
	String circleId;
	/**
	 * Comes from getIsFriend; showDetail hides deleteButton when it equals "1".
	 */
	String circleType;

	/**
	 * The reply target for the next comment. Both values start empty, and the send button passes
	 * them on as they stand.
	 */
	String replyName = "";
	String replyId = "";
	/**
	 * The post as it arrived in the intent, kept separate from detailBean, which holds the loaded
	 * details.
	 */
	CircleBean circleBean = null;

    /**
     * 评论输入框，显示软键盘
     */
	final void showInputMethod() {
		// The bar is shown and the field made focusable in touch mode before focus is requested,
		// because showSoftInput only works on a focused view.
		inputBar.setVisibility(View.VISIBLE);
		inputEdit.setFocusable(true);
		inputEdit.setFocusableInTouchMode(true);
		inputEdit.requestFocus();
		InputMethodManager imm = (InputMethodManager) inputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(inputEdit, 0);
	}
	/**
	 * 读取传入的动态
	 */
	@Override
	protected final void initViews() {
		// Without extras, circleBean, circleId and circleType all stay null.
		if (getIntent().getExtras() != null) {
			circleBean= (CircleBean) getIntent().getSerializableExtra("circleBean");
			circleId = circleBean.getPostsId();
			circleType = circleBean.getIsFriend();
		}
		
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_circle_detail;
	}

	@Override
	protected final void handleBroadcast(Context context, Intent intent) {
		// Picks send_success or send_failed from the sendRespon extra, and a missing extra counts
		// as failure. Every broadcast still goes on to BaseActivity.
		if (intent.getAction().equals("com.quavalia.frog.im.service.IMService.sendresult")) {
			AppHelper.showToast(WalkBarInfoActivity.this, intent.getBooleanExtra("sendRespon", false) ? getString(R.string.send_success) : getString(R.string.send_failed));
		}
		super.handleBroadcast(context, intent);
	}

	@Override
	protected final void initListeners() {
		// This must run before initData, which uses titleView, listView and the input views found
		// here.
		commentList = new ArrayList<CommentBean>();
		dataManager = new FriendCircleApi();
        container= (RelativeLayout) findViewById(R.id.base_layout);
		titleView = (TitleView) findViewById(R.id.titleView);
		listView = (PullToRefreshListView) findViewById(R.id.detail_listview);
        inputLayout= (LinearLayout) findViewById(R.id.detail_tab_input_layout);
        //评论数
        commentTab= (TextView) findViewById(R.id.detail_tab_text);
		likeLayout = (LinearLayout) findViewById(R.id.detail_tab_like_layout);
        praiseCountText = (TextView) findViewById(R.id.detail_tab_like_text);
        inputBar= (LinearLayout)findViewById(R.id.detail_input_layout);
		faceView = (FaceView) findViewById(R.id.detail_input_face);
		faceButton= (ImageView) findViewById(R.id.detail_input_face_button);
		inputEdit = (CustomEditText) findViewById(R.id.detail_input_edit);
        sendButton= (Button) findViewById(R.id.detail_input_send_button);
		// 标题栏
        titleView.setTitleText(R.string.title_detail);
		//头部
		headerView = LayoutInflater.from(this).inflate(R.layout.adapter_circle_header, null);
		avatarView = (ImageView) headerView.findViewById(R.id.header_avatar_image);
		nameText = (TextView) headerView.findViewById(R.id.header_name_text);
		timeText = (TextView) headerView.findViewById(R.id.header_time_text);
		deleteButton = (ImageButton) headerView.findViewById(R.id.header_delete_button);
		contentText = (TextView) headerView.findViewById(R.id.header_content_text);
        imageLayout = (RelativeLayout) headerView.findViewById(R.id.image_layout);
		thumbnailLayout = (LinearLayout) headerView.findViewById(R.id.header_thumbnail_layout);
		photoCountText = (TextView) headerView.findViewById(R.id.header_photo_count_text);
		ownerLayout = (RelativeLayout) headerView.findViewById(R.id.header_owner_layout);
		locationText = (TextView) headerView.findViewById(R.id.header_location_text);
		deleteText= (TextView) headerView.findViewById(R.id.header_delete_text);

        avatarView.setOnClickListener(new WalkBarInfoMapListener(this));
        deleteButton.setOnClickListener(new WalkBarInfoAddFriendClickListener(this));
		// The header is added to the ListView before setAdapter, an order that ListView required
		// before API 19.
		adapter = new CommentAdapter(this, commentList);
        ((ListView) listView.getContentView()).addHeaderView(headerView);
        ((ListView) listView.getContentView()).setAdapter(adapter);
		// Added last, the overlay fills the container above the content until removeLoadingView is
		// called with it.
		loadingView = createLoadingView();
		container.addView(loadingView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		listView.setRefreshListener(this);
		titleView.setRightImageButton(R.drawable.btn_detail_share_selector, new WalkBarInfoShareListener(this));
        // This activity's onClick handles the input tab, the like tab, the send button and the
        // face button by view id.
        inputLayout.setOnClickListener(this);
		likeLayout.setOnClickListener(this);
        sendButton.setOnClickListener(this);
		faceButton.setOnClickListener(this);
        inputEdit.setOnEditorActionListener(new WalkBarInfoEditorActionListener(this));
        ((ListView) listView.getContentView()).setOnItemClickListener(new WalkBarInfoItemClickListener(this));
		((ListView) listView.getContentView()).setOnTouchListener(new WalkBarInfoTouchListener(this));
		((ListView) listView.getContentView()).setOnScrollListener(new WalkBarInfoScrollListener(this));
		inputEdit.setOnClickListener(new WalkBarInfoHidePanelClickListener(this));
		faceView.setOnItemSelectedCallback(new WalkBarInfoCircleCallback(this));
        faceView.setDeleteClickListener(new WalkBarInfoBackspaceClickListener(this));
		inputEdit.setPasteListener(new WalkBarInfoPasteCallback(this));
		deleteText.setOnClickListener(new WalkBarInfoDeleteListener(this));

	}

	@Override
	protected final void loadData() {
		fetchCircle(circleId);
	}

    /**
     * 刷新
     */
	@Override
	public final void onPullDown() {
		fetchCircle(circleId);
	}

	@Override
	public final void onPullUp() {
		// Pull-up loads nothing more; it only cancels the refresh state.
		listView.cancelRefresh();
	}

	/**
	 * 加载数据
	 * @param circleId
	 */
	private void fetchCircle(String circleId) {
			// Only constructs WalkBarInfoLoadTask with this activity and the id, and keeps no
			// reference to it.
			new WalkBarInfoLoadTask(this, circleId);
	}
	/**
	 * 发布评论
	 */
	private void sendComment(String content, String replyName, String replyId) {
		// The comment task is handed to the loading dialog as its listener. The content and reply
		// target are fixed at the time of the call.
		LoadingDialog.showLoadingWithListener(this,getString(R.string.bouncing_sending),new WalkBarInfoPostCommentTask(this,content,replyName,replyId));
	}

	/**
	 * 删除评论对话框
	 */
	public final void showCommentPopup() {
		new WalkBarInfoDeleteTask(this);
	}

    public final void reply(final String content, final CircleBean circleBean) {
        AppUtils.execute(new WalkBarInfoSendMessageRunnable(this, circleBean, content));
    }

	/**
	 * 移除加载视图
	 */
	void removeLoadingView(View view) {
		container.removeView(view);
	}

	/**
	 * 在输入框中插入表情
	 */
	void insertFace(FaceBean face) {
		// Only faces of the emoji group are inserted and other groups are ignored. The image is scaled to
		// a 20 dp square to fit a line of text.
		if (FaceView.GROUP_EMOJI.equals(face.getGroup())) {
			Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), face.getResId()),
					AppUtils.dip2px(this, 20.0F), AppUtils.dip2px(this, 20.0F), true);
			ImageSpan span = new ImageSpan(this, bitmap);
			String text = face.getName();
			SpannableString spannable = new SpannableString(text);
			// The span covers characters 0 to 11 exactly, so a face name shorter than 11
			// characters makes setSpan throw. The bitmap then stands in for those 11 characters on
			// screen.
			spannable.setSpan(span, 0, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			inputEdit.append(spannable);
		}
	}

	/**
	 * Package-visible entry to the private sendComment, so other classes in this package can post
	 * a comment.
	 */
	void submitComment(String content, String replyName, String replyId) {
		sendComment(content, replyName, replyId);
	}

	/**
	 * 隐藏评论输入栏和表情面板
	 */
	void hideInputBar() {
		titleView.hideKeyboard(false);
		if (faceView.isShown()) {
			faceView.setVisibility(View.GONE);
		}
		inputBar.setVisibility(View.GONE);
	}

	/**
	 * 显示动态详情
	 */
	void showDetail() {
		// detailBean must be set before this runs. The list is cleared first, so a refresh
		// replaces the comments instead of adding to them.
		commentList.clear();
		ImageDisplay.display(avatarView, 0, detailBean.getPortrait());
		nameText.setText(detailBean.getNickName());
		// Drops the year and the seconds: a time in yyyy-MM-dd HH:mm:ss form is shown as MM-dd
		// HH:mm.
		timeText.setText(DateUtils.reformat(detailBean.getTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"));
		contentText.setText(detailBean.getContent());
		// Uses getListCommentsCount rather than the size of commentList, giving text such as the
		// comment label followed by (7).
		commentTab.setText(getString(R.string.comment) + "(" + detailBean.getListCommentsCount() + ")");
		commentList.addAll(detailBean.getListComments());
		adapter.notifyDataSetChanged();
		// ownerLayout shows only on the current user's own post, while deleteText is made visible
		// on every post.
		if (detailBean.getUserId().equals(TApplication.dataManager.getId())) {
			ownerLayout.setVisibility(View.VISIBLE);
		} else {
			ownerLayout.setVisibility(View.GONE);
		}
		deleteText.setVisibility(View.VISIBLE);
		// The location and image sections show only when g.a returns false for their value.
		// Otherwise they are set to GONE, so nothing from an earlier load stays visible.
		if (!com.github.mikephil.charting.charts.g.a(detailBean.getLocationCity())) {
			locationText.setVisibility(View.VISIBLE);
			locationText.setText(detailBean.getLocationCity());
		} else {
			locationText.setVisibility(View.GONE);
		}
		if (!com.github.mikephil.charting.charts.g.a(detailBean.getImages())) {
			imageLayout.setVisibility(View.VISIBLE);
			new PhotoGrid(this, imageLayout).setImagesClickable(detailBean.getImages(), true);
		} else {
			imageLayout.setVisibility(View.GONE);
		}
		// For example, circleType "0" on another user's post shows the button, while circleType
		// "1" or the user's own post hides it.
		if (!circleType.equals("1") && !detailBean.getUserId().equals(TApplication.dataManager.getId())) {
			deleteButton.setVisibility(View.VISIBLE);
		} else {
			deleteButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示点赞头像（最多5个）和点赞数
	 */
	void showPraiseList() {
		ArrayList<PraiseBean> praiseList = detailBean.getListPraise();
		// Cleared on every call so that a reload does not add a second row of avatars.
		thumbnailLayout.removeAllViews();
		if (praiseList != null && praiseList.size() > 0) {
			// At most 5 avatars are shown. With 8 praises, 5 appear while both counters below
			// still read 8 from getListPraiseCount.
			int count = praiseList.size() > 5 ? 5 : praiseList.size();
			for (int i = 0; i < count; i++) {
				PraiseBean praise = praiseList.get(i);
				ImageView view = new ImageView(this);
				// The same size is used for the square layout and for the image request.
				int size = getResources().getDimensionPixelOffset(R.dimen.praise_avatar_size);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
				params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.praise_avatar_margin);
				view.setLayoutParams(params);
				// When g.a returns true for the portrait, the avatar stays blank but still gets
				// its click listener.
				if (!com.github.mikephil.charting.charts.g.a(praiseList.get(i).getPortrait())) {
					ImageDisplay.display(view, size, praiseList.get(i).getPortrait());
				}
				view.setOnClickListener(new WalkBarInfoShareClickListener(this, praise));
				thumbnailLayout.addView(view);
			}
		}
		photoCountText.setText(String.format(getString(R.string.praise_count_format), detailBean.getListPraiseCount()));
		praiseCountText.setText(getString(R.string.praise) + "(" + detailBean.getListPraiseCount() + ")");
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_tab_input_layout:
                if (TApplication.dataManager.isLogin()) {
                    showInputMethod();
                } else {
                    AppUtils.startActivity(this, LoginActivity.class);
                }
                break;
            case R.id.detail_tab_like_layout:
                if (TApplication.dataManager.isLogin()) {
                    // Until the details have loaded, detailBean is null and a tap on like does
                    // nothing.
                    if (detailBean != null) {
                        CircleBean circleBean = detailBean;
                        new WalkBarInfoAddCircleTask(this, circleBean);
                    }
                } else {
                    AppUtils.startActivity(this, LoginActivity.class);
                }
                break;
            case R.id.detail_input_face_button:
                // The keyboard is hidden before the face panel is shown, so only the face panel is
                // left open.
                titleView.hideKeyboard(false);
                faceView.setVisibility(View.VISIBLE);
                break;
            case R.id.detail_input_send_button:
                String content = inputEdit.getText().toString().trim();
                // The text is trimmed before g.a checks it. When g.a returns true, the post_null
                // toast shows and nothing is sent.
                if (com.github.mikephil.charting.charts.g.a(content)) {
                    AppHelper.showToast(this,getString(R.string.post_null));
                } else {
                    // The face panel closes before sending; the input text itself is not cleared
                    // here.
                    if (faceView.isShown()) {
                        faceView.setVisibility(View.GONE);
                    }
                    sendComment(content, replyName, replyId);
                }
                break;
            default:
                break;
        }
    }
}
