/*
 * Shows one event's details and lets the user sign up, cancel, check in, invite friends or open
 * the member list. Setup is split across overrides: initViews reads the event id, name and list
 * position from the launching intent, initListeners binds the views and prepares the web view and
 * the applicant list, initData wires click handlers, and loadData starts the info load task.
 * Package-level static helpers let task and listener classes update the shared activityBean,
 * applyList and views. updateButtonVisibility picks the action controls from the bean's state, and
 * onActivityResult applies results from screens started here, keyed by request code.
 */
package com.quavalia.frog.activities.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.adapter.OrderListAdapter;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.activities.bean.ActivitiesBean;
import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.activities.chatroom.ActivitiesInfoPanel;
import com.quavalia.frog.activities.chatroom.ActivitiesListView;
import com.quavalia.frog.activities.chatroom.ImageButtonPanel;
import com.quavalia.frog.activities.chatroom.TwoButtonPanel;
import com.quavalia.frog.im.activity.SelectContactsActivity;
import com.quavalia.frog.im.bean.ChatObjectInfoBean;
import com.quavalia.frog.im.bean.ContactBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.activity.LoginActivity;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.view.CaculSizeListView;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.CustomDialog;

import java.util.ArrayList;

public class ActivitiesInfoActivity extends BaseActivity implements
	OnClickListener {
	private RelativeLayout contentLayout;
    private TitleView titleView;
    TextView nameView;
    TextView addressView;
    TextView priceView;
    TextView numberView;
    TextView timeView;
    TextView dateView;
    private TextView descToggleView;
    private ImageView descToggleIcon;
    ImageView coverImage;
    ImageView moreImage;
    WebView contentWebView;
    LinearLayout trackLayout;
    private LinearLayout personLayout;
    TextView memberCountView;
    LinearLayout memberLayout;
    private ScrollView scrollView;
    View loadingView;
    View emptyView;
    /**
     * Holds only the id and name taken from the intent in initViews; every other field read later
     * in this class must be filled in by the load tasks before it means anything.
     */
    ActivitiesBean activityBean;
    /**
     * The only background task this screen keeps a reference to, so it is the only one cancelled
     * in onDestroy.
     */
    BackgroundWorker requestTask;
    private LinearLayout inviteLayout;
    private Button reviewButton;
    TextView footerView;
    CaculSizeListView applyListView;
    private Button applyButton;
    private Button signUpButton;
    private Button fullButton;
    /**
     * The same list instance is handed to applyAdapter, so it must be changed in place (as
     * updateApplyList does) rather than replaced, or the adapter would keep showing the old rows.
     */
    ArrayList<UserBean> applyList = new ArrayList<UserBean>();
    OrderListAdapter applyAdapter;
    /**
     * List row this screen was opened from, or -1 when the intent carried none; a successful
     * sign-up (request 3) returns it so the caller can update that row.
     */
    private int sourcePosition;
    private TextView applyStatusView;
    TextView locationView;
    LinearLayout avatarContainer;
    ActivityApi activityModel;
    boolean needRefresh = false;
    private TextView endedView;
    private LinearLayout applyLayout;

    @Override
    protected final int getLayoutId() {
	return R.layout.activity_activitiesinfo;
    }

    @Override
    protected final void initViews() {
	final Intent intent = getIntent();
	// The default -1 stands for "not opened from a list" and is what the request-3 result branch
	// tests for.
	sourcePosition = intent.getIntExtra(ActivitiesListView.positionKey, -1);
	activityBean = new ActivitiesBean();
	activityBean.setActivityId(intent.getStringExtra("activitiesID"));
	activityBean.setActivityName(intent.getStringExtra("activitiesName"));
    }
    
    @Override
    protected final void initListeners() {
	activityModel = new ActivityApi();
	// Binds every view used later by initData, onClick and updateButtonVisibility, so this method
	// must run before any of them.
	contentLayout = (RelativeLayout) findViewById(R.id.activity_content);

	titleView = (TitleView) findViewById(R.id.headerLayout);
	titleView.setTitleText(R.string.activitiesinfo_headtitle);
	
	nameView = (TextView) findViewById(R.id.name_textview);
	addressView = (TextView) findViewById(R.id.address_textview);
	priceView = (TextView) findViewById(R.id.type_textview);
	locationView = (TextView) findViewById(R.id.locaion_textview);
	timeView = (TextView) findViewById(R.id.time_textview);
	dateView = (TextView) findViewById(R.id.date_textview);
	descToggleView = (TextView) findViewById(R.id.togglecontent);
	descToggleIcon = (ImageView) findViewById(R.id.togglccontent_ico);
	numberView = (TextView) findViewById(R.id.number_textview);
	coverImage = (ImageView) findViewById(R.id.cover_image);
	trackLayout = (LinearLayout) findViewById(R.id.activittrack);
	contentWebView = (WebView) findViewById(R.id.contentImageview);
	personLayout = (LinearLayout) findViewById(R.id.person_list);
	applyLayout = (LinearLayout) findViewById(R.id.activitiesapplyll);
	applyStatusView = (TextView) findViewById(R.id.applystatusview);
	applyButton = (Button) findViewById(R.id.applydbutton);
	signUpButton = (Button) findViewById(R.id.signupdbutton);
	fullButton = (Button) findViewById(R.id.fulldbutton);
	endedView = (TextView) findViewById(R.id.endview);
	reviewButton = (Button) findViewById(R.id.applyreviewbutton);
	applyListView = (CaculSizeListView) findViewById(R.id.listview);
	inviteLayout = (LinearLayout) findViewById(R.id.invite_friends);
	
	findViewById(R.id.activity_info_txt_invite);
	scrollView = (ScrollView) findViewById(R.id.scrollview);
	
	findViewById(R.id.linear_portrait_content);
	avatarContainer = (LinearLayout) findViewById(R.id.iconlayoutll);
	moreImage = (ImageView) findViewById(R.id.moreicon_ico);
	memberCountView = (TextView) findViewById(R.id.moreicon_textview);
	findViewById(R.id.activity_img_portrait_boult);
	memberLayout = (LinearLayout)findViewById(R.id.user_layout);
	
	// The participant list starts hidden; only updateButtonVisibility shows it, and only for a
	// registered user with a non-empty applyList.
	personLayout.setVisibility(View.GONE);

	// The loading view fills the area under the title bar until a caller removes it through
	// removeContentView.
	loadingView = createLoadingView();
	addBelowTitle(loadingView);

	contentWebView.getSettings().setJavaScriptEnabled(true);
	contentWebView.getSettings().setDefaultTextEncodingName("utf-8");
	contentWebView.setWebViewClient(new PhoneLinkWebViewClient(this));
	
	scrollView.smoothScrollTo(0, 10);
	applyAdapter = new OrderListAdapter(this, applyList);
	footerView = new TextView(this);
	footerView.setText(getString(R.string.readmore));
	footerView.setGravity(Gravity.CENTER_HORIZONTAL);
	footerView.setTextColor(getResources().getColor(R.color.messagetime));
	// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension's pixel offset is used as-is with no
	// further scaling.
	footerView.setTextSize(0,getResources().getDimensionPixelOffset(R.dimen.signature_btn_size));
	int padding = getResources().getDimensionPixelOffset(R.dimen.btn_margin_content_padding);
	footerView.setPadding(padding, padding, padding, padding);
	// Added before setAdapter because older ListView versions only accept footers that are added
	// before the adapter is set.
	applyListView.addFooterView(footerView);
	
	final LoadMoreClickListener moreClickListener = new LoadMoreClickListener(this);
	footerView.setOnClickListener(moreClickListener);
	
	applyListView.setAdapter(applyAdapter);
    }
    
    @Override
    protected final void initData() {
	titleView.showBackButton();
	// The right-hand title button opens the share flow through ShareActivityClickListener.
	titleView.setRightImageButton(R.drawable.top_info, new ShareActivityClickListener(this));
	memberLayout.setOnClickListener(this);
	signUpButton.setOnClickListener(this);
	applyButton.setOnClickListener(this);
	inviteLayout.setOnClickListener(this);
	trackLayout.setOnClickListener(this);
	descToggleView.setOnClickListener(this);
	reviewButton.setOnClickListener(this);
	memberCountView.setOnClickListener(this);
    }

    /**
     * Lays the view out full size under the header with a RelativeLayout BELOW rule, so the title
     * bar stays visible over the loading view.
     */
    final void addBelowTitle(View v) {
	LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
		LayoutParams.MATCH_PARENT);
	params.addRule(RelativeLayout.BELOW, R.id.headerLayout);
	contentLayout.addView(v, params);
    }

    /**
     * Static helpers like this take the activity as an explicit argument, so the package's task
     * and listener classes can reach its private views and fields.
     */
    static void removeContentView(ActivitiesInfoActivity activity, View view) {
	activity.contentLayout.removeView(view);
    }

    static void openApplyDialog(ActivitiesInfoActivity activity, ActivitiesBean applyActivity, int applyNum) {
	activity.showApplyDialog(applyActivity, applyNum);
    }

    static void startOrderPayment(ActivitiesInfoActivity activity, OrderBean order) {
	// The created task is not stored anywhere, so creating it is the whole of this call; the same
	// holds for reloadInfo and startTeamLoad.
	new ActivityOrderLoadTask(activity, order);
    }

    // 刷新报名列表
    static void updateApplyList(ActivitiesInfoActivity activity, ArrayList list) {
	// Clears and refills the list the adapter already holds, then notifies it, so the rows redraw
	// without building a new adapter.
	activity.applyList.clear();
	activity.applyList.addAll(list);
	Logger.log("loadApplyTeamList==>>" + activity.applyList.size());
	activity.applyAdapter.notifyDataSetChanged();
    }

    static void reloadInfo(ActivitiesInfoActivity activity) {
	new ActivityInfoLoadTask(activity);
    }

    static void startRequestTask(ActivitiesInfoActivity activity) {
	// Stored in requestTask, unlike the other tasks, so onDestroy can cancel it.
	activity.requestTask = new JoinActivityTask(activity);
    }

    static void startTeamLoad(ActivitiesInfoActivity activity) {
	new TeamLoadTask(activity);
    }

    @Override
    protected final void loadData() {
	new ActivityInfoLoadTask(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	
	Logger.log("activitiesinfo==>>" + requestCode+" and " + resultCode);
	// Branches are tried in order, so a request-6 result that has data shows the apply dialog, and
	// only one without data falls through to the plain reload below. A missing applyNum extra
	// counts as 1, which makes the dialog show the apply code.
	if (6 == requestCode && Activity.RESULT_OK == resultCode && data != null) {
	    ActivitiesBean applyActivity = (ActivitiesBean) data
		    .getSerializableExtra("activitiesBean");
	    int applyNum = data.getIntExtra("applyNum", 1);
	    needRefresh = true;
	    showApplyDialog(applyActivity, applyNum);
	} else if (6 == requestCode && Activity.RESULT_OK == resultCode) {
	    needRefresh = true;
	    new ActivityInfoLoadTask(this);
	} else if (7 == requestCode && Activity.RESULT_OK == resultCode) {
	    // After cancelling, registration is cleared locally first, so the buttons change at once,
	    // before the reload brings fresh state.
	    activityBean.setRegistration(false);
	    needRefresh = true;
	    updateButtonVisibility();
	    new ActivityInfoLoadTask(this);
	} else if (11 == requestCode && Activity.RESULT_OK == resultCode) {
	    // A login started from the sign-up button only marks the result OK for the caller; it does
	    // not start sign-up itself.
	    this.setResult(RESULT_OK);
	} else if (3 == requestCode && Activity.RESULT_OK == resultCode) {// 报名成功
		
		activityBean.setSignUpCount(activityBean.getNumber()+1);
		memberCountView.setText(String.format(getString(R.string.activityinfo_signupmember), activityBean.getNumber()));
	    activityBean.setApplyState(1);
	    activityBean.setRegistration(1==activityBean.getStatus());
	    updateButtonVisibility();
	    // With sourcePosition 4 the caller receives OK plus position 4; with -1 it receives OK
	    // alone.
	    if(-1 != sourcePosition){
		final Intent resultIntent = new Intent();
		resultIntent.putExtra(ActivitiesListView.positionKey, sourcePosition);
			ActivitiesInfoActivity.this.setResult(Activity.RESULT_OK, resultIntent);
	    }else{
			ActivitiesInfoActivity.this.setResult(Activity.RESULT_OK);
		}

	} else if (4 == requestCode && Activity.RESULT_OK == resultCode) {
		// Each picked contact gets its own invitation message; TApplication.imManager is
		// overwritten on each pass, so after the loop it holds the last contact in the list.
		ArrayList<ContactBean> selectedFriends = (ArrayList<ContactBean>) data.getSerializableExtra(getString(R.string.result));
		for (int i = 0; i < selectedFriends.size(); i++) {
			Logger.log("邀请好友==>" + selectedFriends.get(i).getUserInfoIdSuffix() + " and "
					+ selectedFriends.get(i).getNickName());
			ChatObjectInfoBean chatObjectInfoBean = new ChatObjectInfoBean();
			chatObjectInfoBean.setChatObjectId(selectedFriends.get(i).getUserInfoIdSuffix());
			chatObjectInfoBean.setChatObjectNick(selectedFriends.get(i).getNickName());
			chatObjectInfoBean.setChatObjectUserNo(selectedFriends.get(i).getUserNo());
			chatObjectInfoBean.setChatType("1");
			chatObjectInfoBean.setPortrait(selectedFriends.get(i).getPortrait());
			TApplication.imManager = chatObjectInfoBean;
			Logger.log("邀请好友 tapplication==>" + TApplication.imManager.getChatObjectId() + " and "
					+ TApplication.imManager.getChatObjectNick());
			// The message is a hand-built JSON object with the event id, picture, title and a
			// fixed invitation text from resources.
			String chatMsg = "{";
			chatMsg += "\"activityId\":\"" + activityBean.getId() + "\",";
			chatMsg += "\"activityPicture\":\"" + activityBean.getPicture()
					+ "\",";
			chatMsg += "\"activityTitle\":\"" + activityBean.getName()
					+ "\",";
			chatMsg += "\"activityContent\":\""
					+ this.getString(R.string.activitiesinvitationamnifest)
					+ "\"";
			chatMsg += "}";
			// The invite branch passes "23" as the third argument and the share branch below
			// passes "24"; the two loops differ only there, in the log text and in the toast
			// shown.
			ChatDao.executeInBackground(chatObjectInfoBean, chatMsg, "23", "1");
		}
		AppHelper.showToast(this, getString(R.string.activities_invitation_success));

	} else if (5 == requestCode && Activity.RESULT_OK == resultCode) {// 分享活动
		ArrayList<ContactBean> selectedFriends = (ArrayList<ContactBean>) data.getSerializableExtra(getString(R.string.result));
		for (int i = 0; i < selectedFriends.size(); i++) {
			Logger.log("分享好友==>" + selectedFriends.get(i).getUserInfoIdSuffix() + " and "
					+ selectedFriends.get(i).getNickName());
			ChatObjectInfoBean chatObjectInfoBean = new ChatObjectInfoBean();
			chatObjectInfoBean.setChatObjectId(selectedFriends.get(i).getUserInfoIdSuffix());
			chatObjectInfoBean.setChatObjectNick(selectedFriends.get(i).getNickName());
			chatObjectInfoBean.setChatObjectUserNo(selectedFriends.get(i).getUserNo());
			chatObjectInfoBean.setChatType("1");
			chatObjectInfoBean.setPortrait(selectedFriends.get(i).getPortrait());
			TApplication.imManager = chatObjectInfoBean;
			String chatMsg = "{";
			chatMsg += "\"activityId\":\"" + activityBean.getId() + "\",";
			chatMsg += "\"activityPicture\":\"" + activityBean.getPicture()
					+ "\",";
			chatMsg += "\"activityTitle\":\"" + activityBean.getName()
					+ "\",";
			chatMsg += "\"activityContent\":\""
					+ this.getString(R.string.activitiesinvitationamnifest)
					+ "\"";
			chatMsg += "}";
			ChatDao.executeInBackground(chatObjectInfoBean, chatMsg, "24", "1");
		}
		AppHelper.showToast(this, getString(R.string.common_share_success));
		
	        }

    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.applydbutton:// 取消报名
	    // The same button cancels when the apply flag is "1" (request 7, whose result reloads the
	    // info) and otherwise opens the check-in dialog.
	    if ("1".equals(activityBean.getApplyFlag())) {
		final Bundle bundle = new Bundle();
		bundle.putString("activitiesID", activityBean.getId());
		AppUtils.startActivityForResult(ActivitiesInfoActivity.this,
			ActivitiesCanelApplyActivity.class, bundle, 7);
	    } else {// 活动签到
			final CustomDialog dialog=new CustomDialog(this);
			// 创建TwoButtonPanel
			final TwoButtonPanel mTwoButtons = new TwoButtonPanel(
					this);
			mTwoButtons.setTitle(getString(R.string.activityinfo_checkin));
			mTwoButtons.setSubtitle(getString(R.string.activityinfo_checkintext));
			mTwoButtons.setLeftText(getString(R.string.common_cancle));
			mTwoButtons.setRightText(getString(R.string.activityinfo_usecode));
			// Cancel dismisses the dialog and reloads; the right-hand use-code button only
			// dismisses.
			mTwoButtons.setLeftClickListener(new DismissThenReloadListener(this, dialog));
			mTwoButtons.setRightClickListener(new DismissOnlyListener(this, dialog));
			dialog.setDialogContent(mTwoButtons, false);
			dialog.show();
		}
	    break;
	case R.id.signupdbutton:// 未报名:报名--1.用户是否登录;2.是否完善过个人信息
	
		// A logged-out user is sent to login with request 11 instead of signing up.
		if (TApplication.dataManager.isLogin()) {// 已登录
		if ("1".equals(activityBean.getApplyFlag())) {
			// When the helper check is true for either the id card or the name, the state becomes
			// 3 if getSize() is 0 and 1 otherwise. When it is false for both, the state is 2 if
			// getSize() is 0; otherwise it stays -1 and the apply screen opens with request 6.
			int vaildstate = -1;// -1:无需完善资料
			if(com.github.mikephil.charting.charts.g.a(TApplication.dataManager.getIdcard())||com.github.mikephil.charting.charts.g.a(TApplication.dataManager.getName())){
				
				if(0==TApplication.dataManager.getSize()){
					vaildstate = 3;
				}else{
					vaildstate = 1;
				}
				
			}else{
				if(0==TApplication.dataManager.getSize()){
					vaildstate = 2;
				}
			}
			if (vaildstate>0) {// 资料未完善：进入“提交资料”界面
				Bundle bundle = new Bundle();
				bundle.putInt("vaildstate", vaildstate);
				AppUtils.startActivityForResult(ActivitiesInfoActivity.this,
					ValidationUserInfoActivity.class, bundle, 2);
			} else {// 资料已完善：进入“报名”界面
				final Bundle bundle = new Bundle();
				bundle.putSerializable(
					getString(R.string.key_name),
					activityBean);
				AppUtils.startActivityForResult(ActivitiesInfoActivity.this,
					ActivitiesApplyActivity.class, bundle, 6);

			}
		} else {
			// For a flag other than "1" a dialog shows getMineCodeExtra(); the image dismisses it,
			// and the button dismisses and then refreshes.
			final CustomDialog dialog = new CustomDialog(this);
			final ImageButtonPanel panel = new ImageButtonPanel(this);
			panel.setText(activityBean.getMineCodeExtra());
			panel.setImageClickListener(new DismissClickListener(this, dialog));
			panel.setButtonClickListener(new DismissThenRefreshListener(this, dialog));
			dialog.setDialogContent(panel, false);
			dialog.show();
		}
	    } else {
		AppUtils.startActivityForResult(ActivitiesInfoActivity.this, LoginActivity.class, 11);
	    }
	    break;
	case R.id.applyreviewbutton:{// 查看审核
		Bundle bundle=new Bundle();
		bundle.putString("reviewId", activityBean.getReviewId());
		AppUtils.startActivity(ActivitiesInfoActivity.this,ActivitiesReviewInfoActivity.class, bundle);
	}
	    break;
	case R.id.invite_friends: {//活动邀请
		if (TApplication.dataManager.isLogin()) {
		Bundle bundle = new Bundle();
		bundle.putString(getString(R.string.extra_type), "2");// 活动邀请
		// Extra type "2" is passed to the contact picker, and its result comes back as request 4,
		// which sends the invitations.
		AppUtils.startActivityForResult(ActivitiesInfoActivity.this, SelectContactsActivity.class, bundle, 4);
		} else {
		AppUtils.startActivity(ActivitiesInfoActivity.this, LoginActivity.class);
		}
	}
	    break;
	case R.id.activittrack:// 进入活动轨迹
	    final Bundle trackBundle = new Bundle();
	    trackBundle.putString("activitiesID", activityBean.getId());
	    AppUtils.startActivity(ActivitiesInfoActivity.this,
		    ActivityTrackActivity.class, trackBundle);
	    break;
	case R.id.togglecontent:// 收起/显示活动详情
	    // isShown() also needs every parent to be visible, so a web view inside a hidden parent
	    // counts as collapsed, and a tap shows it.
	    if (contentWebView.isShown()&&contentWebView.getVisibility()==View.VISIBLE) {//收起详情
		descToggleView.setText(getString(R.string.show_detail));
		contentWebView.setVisibility(View.GONE);
		
		descToggleIcon.setImageResource(R.drawable.ic_show);
		
	    } else {//显示详情
		descToggleView.setText(getString(R.string.hide_detail));
		contentWebView.setVisibility(View.VISIBLE);
		
		descToggleIcon.setImageResource(R.drawable.ic_hide);
		
	    }
	    break;
	// The member row, the count text and the more icon all open the same user list with usertype
	// "0" and the event id.
	case R.id.user_layout:{//进入参加人界面
		Bundle userBundle = new Bundle();
		userBundle.putString("activitiesID", activityBean.getId());//活动id
		userBundle.putString("userlisttitle", getString(R.string.activityinfo_userlist));
		userBundle.putString("usertype", "0");
		AppUtils.startActivity(this, UserListActivity.class, userBundle);
		
	}
	
	    break;
	case R.id.moreicon_textview:{//进入参加人页面
		Bundle moreUserBundle = new Bundle();
		moreUserBundle.putString("activitiesID", activityBean.getId());//活动id
		moreUserBundle.putString("userlisttitle", getString(R.string.activityinfo_userlist));
		moreUserBundle.putString("usertype", "0");
		AppUtils.startActivity(this, UserListActivity.class, moreUserBundle);
	    }
	break;
	case R.id.moreicon_ico:{
		Bundle bundle = new Bundle();
		bundle.putString("activitiesID", activityBean.getId());//活动id
		bundle.putString("userlisttitle", getString(R.string.activityinfo_userlist));
		bundle.putString("usertype", "0");
		AppUtils.startActivity(this, UserListActivity.class, bundle);
	}
	break;
	default:
	    break;
	}
    }

    final void updateButtonVisibility() {
	// Every control this method may show is first reset to GONE, so each call reflects only the
	// current bean state. inviteLayout is not reset here, so once hidden it stays hidden for the
	// rest of the screen's life.
	applyLayout.setVisibility(View.GONE);
	reviewButton.setVisibility(View.GONE);
	applyStatusView.setVisibility(View.GONE);
	signUpButton.setVisibility(View.GONE);
	applyButton.setVisibility(View.GONE);
	endedView.setVisibility(View.GONE);
	fullButton.setVisibility(View.GONE);
	personLayout.setVisibility(View.GONE);
	// 审核中
	if (2 == activityBean.getStatus()) {
		inviteLayout.setVisibility(View.GONE); // 隐藏邀请好友
	    if (activityBean.getReviewFlag().equals("1")) {
		applyLayout.setVisibility(View.VISIBLE);
		reviewButton.setVisibility(View.VISIBLE); // 查看审核，显示该按钮
	    }
	}
	// 报名中
	if (1 == activityBean.getStatus()) {
	    applyLayout.setVisibility(View.VISIBLE);
	    // Volunteers get only a status label; no sign-up or cancel button is shown for them.
	    if (activityBean.isVolunteers()) {// 显示签到
		applyStatusView.setVisibility(View.VISIBLE);
		applyStatusView.setText(getString(R.string.is_volunteers));
	    } else {
		if (activityBean.isRegistration()) {// 已报名:显示取消报名,参加人列表
		    applyButton.setVisibility(View.VISIBLE);
		    // The participant list appears only when the apply flag is "1" and the team load has
		    // already filled applyList.
		    if(activityBean.getApplyFlag().equals("1") && applyList.size() > 0){
		    	personLayout.setVisibility(View.VISIBLE);//有参加人则显示
		    	
		    }
		}else{
			//未报名情况下:已结束/已满员/报名/
			if(activityBean.getActivityState() == 1){//已经结束
			    endedView.setVisibility(View.VISIBLE);// 报名状态：已结束
			    inviteLayout.setVisibility(View.GONE);
			    
			}else {
				// Full once the count reaches the quota: number 20 with quota 20 shows the full
				// state, and a quota of 0 always does.
				if(activityBean.getNumber() >= activityBean.getQuota()){//已满员
					fullButton.setVisibility(View.VISIBLE); // 显示状态：已满员
					inviteLayout.setVisibility(View.GONE);	//隐藏邀请好友
					
				}else{//进行报名
					activityBean.getNumber();
					signUpButton.setVisibility(View.VISIBLE); // 显示状态：报名
				}
			}
		}
	    }
	}
    }

    // 显示参加人数及最多5个参加人头像
    static void showMembers(ActivitiesInfoActivity activity) {
	// The count text uses getNumber(), not the size of the member list, so it can exceed the
	// number of avatars drawn.
	activity.memberCountView.setText(String.format(activity.getString(R.string.registration_number_num), activity.activityBean.getNumber()));
	activity.avatarContainer.removeAllViews();
	// With no members nothing is drawn, and memberLayout keeps whatever visibility it already had.
	if (activity.activityBean.getMembers().size() > 0) {
	    activity.memberLayout.setVisibility(View.VISIBLE);
	    activity.moreImage.setVisibility(View.GONE);
	    if (activity.activityBean.getMembers().size() <= 5) {
		activity.moreImage.setVisibility(View.GONE);
		activity.memberLayout.setVisibility(View.VISIBLE);
	    }
	    // At most five avatars are drawn: with 8 members the loop adds indexes 0 to 4, and with 3
	    // it adds 0 to 2.
	    for (int i = 0; i < 5; i++) {
		if (i < activity.activityBean.getMembers().size()) {
		    ImageView avatar = new ImageView(activity);
		    int size = activity.getResources().getDimensionPixelOffset(R.dimen.activity_info_avatar_size);
		    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		    params.rightMargin = activity.getResources().getDimensionPixelOffset(R.dimen.activity_info_margin);
		    avatar.setLayoutParams(params);
		    // Each avatar's view id is its index in the member list, from 0 to 4.
		    avatar.setId(i);
		    if (!com.github.mikephil.charting.charts.g.a(((UserBean) activity.activityBean.getMembers().get(i))
			    .getPortrait())) {
			ImageDisplay.display(avatar, 0,
				((UserBean) activity.activityBean.getMembers().get(i)).getPortrait());
		    } else {
			avatar.setImageResource(R.drawable.user_portrait_default);
		    }
		    avatar.setOnClickListener(new ContactClickListener(activity));
		    activity.avatarContainer.addView(avatar);
		}
	    }
	}
    }

    /**
     * Builds the post-apply dialog from the returned bean rather than activityBean.
     */
    private void showApplyDialog(final ActivitiesBean applyActivity, int applyNum) {
	final CustomDialog dialog = new CustomDialog(this);
	final ActivitiesInfoPanel infoPanel = new ActivitiesInfoPanel(this);
	String time = "";
	// The start time is formatted as yyyy.MM.dd only when the helper check passes and the value is
	// above 0; otherwise the date is left empty. The value must be numeric text for Long.valueOf
	// to parse.
	if (com.github.mikephil.charting.charts.g.b(applyActivity.getStartTime())
		&& Long.valueOf(applyActivity.getStartTime()) > 0) { // 活动时间
	    time = DateUtils.formatTime(Long.valueOf(applyActivity.getStartTime()),
		    "yyyy.MM.dd");
	}
	// A group application (applyNum above 1) shows no apply code; a single one shows the bean's
	// code.
	if (applyNum > 1) {
	    infoPanel.setDetails(time, applyActivity.getName(), "");
	} else {
	    infoPanel.setDetails(time, applyActivity.getName(),
		    applyActivity.getApplyCode());
	}
	infoPanel
		.setButtonClickListener(new DismissDialogClickListener(this, dialog));
	dialog.setDialogContent(infoPanel, false);
	dialog.show();
    }

    @Override
    protected void onDestroy() {
	super.onDestroy();
	// requestTask stays null unless startRequestTask ran, so the check avoids calling cancel on a
	// task that was never created.
	if(null!=requestTask){
	    requestTask.cancel();
	}
    }

    @Override
    protected void onResume() {
    // The keyboard is hidden through the title view before the base class resume logic runs.
    titleView.hideKeyboard(false);
	super.onResume();
    }
}
