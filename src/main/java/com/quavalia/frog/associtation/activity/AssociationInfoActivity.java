/*
 * Shows one association's details, member avatars and join state, and sends the user on to chat,
 * joining, notices, photos, the member list or invitations. The association id arrives as an
 * intent extra and is stored in a static field. initListeners finds the views and places a loading
 * view below the title. Loading is done by constructing AssociationInfoLoader from loadData, from
 * an info-update broadcast and after returning from joining or login. refreshView and
 * refreshAvatars redraw from associationData and set adminFlag, which then gates chat, notices and
 * photos; helper tasks and listeners in this package reach back into its package-private fields.
 */
package com.quavalia.frog.associtation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.associtation.service.AssociationApi;
import com.quavalia.frog.associtation.bean.AssociationBean;
import com.quavalia.frog.im.activity.GroupChatActivity;
import com.quavalia.frog.im.activity.GroupPhotoActivity;
import com.quavalia.frog.im.activity.SelectContactsActivity;
import com.quavalia.frog.im.bean.ChatObjectInfoBean;
import com.quavalia.frog.im.bean.ContactBean;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.activity.LoginActivity;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.OptionPopupWindow;

import java.util.ArrayList;

public class AssociationInfoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Static, so it is shared by every instance and is read directly by ApplyAssociationTask; when
	 * a new instance receives no extras it keeps the id left by an earlier one.
	 */
	static String associationId;// 协会Id
	TitleView titleView;// 标题栏
	private TextView nameView;// 协会名称
	private TextView timeView;// 协会创建时间
	private TextView descriptionView;// 协会宣言
	private TextView memberCountView;// 协会会员数量
	private LinearLayout memberLayout;// 协会成员布局
	private LinearLayout avatarLayout;// 协会成员头像布局
	private ImageView inviteView;// 协会成员邀请
	private ImageView logoView;// 协会LOGO
	private TextView tipView;// 提示View
	private Button joinButton;// 加入按钮
	private Button noticeButton;// 协会公告按钮
	private Button photoButton;// 协会相册按钮
	private Button extraButton;
	View contentView;// 内容View
	RelativeLayout rootLayout;
	AssociationApi associationService;
	AssociationBean associationData;
	OptionPopupWindow popupWindow;// 协会菜单
	/**
	 * Copied from IsAddAss in refreshView, or "0" when that is null; only "1" opens group chat,
	 * notices and photos, and it stays "0" until data has been shown, so those actions are refused
	 * before the first refresh.
	 */
	String adminFlag = "0";

	/** 移除内容View */
	static void removeContentView(AssociationInfoActivity activity, View view) {
		// Takes the activity as an argument so package helpers can remove a view, such as
		// contentView, from rootLayout.
		activity.rootLayout.removeView(view);
	}

	/** 后台清除群组数据 */
	static void clearGroupData(AssociationInfoActivity activity) {
		// Hands ClearGroupDataRunnable to AppUtils.execute; ApplyAssociationTask calls this after
		// a successful request.
		AppUtils.execute(new ClearGroupDataRunnable(activity));
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_association_info;
	}

	@Override
	protected final void initViews() {
		Bundle bundles = getIntent().getExtras();
		if (bundles != null) {
			// The extra key is itself a string resource, so callers must put the id under
			// getString(R.string.association_id).
			associationId = bundles.getString(getString(R.string.association_id));
		}
	}

	@Override
	protected final void initListeners() {
		popupWindow = new OptionPopupWindow(this);
		associationService = new AssociationApi();
		associationData = new AssociationBean();
		rootLayout = (RelativeLayout) findViewById(R.id.content_root);
		titleView = (TitleView) findViewById(R.id.top_title);
		nameView = (TextView) findViewById(R.id.association_name);
		timeView = (TextView) findViewById(R.id.association_createtime);
		joinButton = (Button) findViewById(R.id.association_button_join);
		memberCountView = (TextView) findViewById(R.id.association_member_count);
		avatarLayout = (LinearLayout) findViewById(R.id.from_group_list);
		inviteView = (ImageView) findViewById(R.id.association_member_invite);
		descriptionView = (TextView) findViewById(R.id.association_declaration);
		memberLayout = (LinearLayout) findViewById(R.id.association_member_more);
		logoView = (ImageView) findViewById(R.id.association_logo);
		tipView = (TextView) findViewById(R.id.association_text_tip);
		noticeButton = (Button) findViewById(R.id.association_notice);
		photoButton = (Button) findViewById(R.id.association_photo);
		extraButton = (Button) findViewById(R.id.association_extra);
		titleView.setTitleText(R.string.association_info);
		// The loading view fills the parent below the title bar, so it covers the content until it
		// is removed.
		contentView = this.createLoadingView();
		RelativeLayout.LayoutParams relativeParamsContent = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		relativeParamsContent.addRule(RelativeLayout.BELOW, R.id.top_title);
		rootLayout.addView(contentView, relativeParamsContent);
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		memberLayout.setOnClickListener(this);
		joinButton.setOnClickListener(this);
		noticeButton.setOnClickListener(this);
		extraButton.setOnClickListener(this);
		photoButton.setOnClickListener(this);
		popupWindow.setCallback(new MenuItemListener(this));
		inviteView.setOnClickListener(this);
	}

	@Override
	protected final void loadData() {
		// Constructing the loader is the only call made; the same construction is repeated for the
		// update broadcast and for returned results.
		new AssociationInfoLoader(this);
	}

	/** 处理广播 */
	@Override
	protected final void handleBroadcast(Context context, Intent intent) {
		super.handleBroadcast(context, intent);
		// Only the association-info-update action reloads here; every action first goes through
		// the base class handling above.
		if (intent.getAction().equals("com.quavalia.frog.im.service.association_info_update")) {
			new AssociationInfoLoader(this);
		}
	}

	/** 刷新头像 */
	public final void refreshAvatars() {
		// IsAssPosition "1" shows the invite icon and also lowers the avatar limit below by one.
		if ("1".equals(associationData.getIsAssPosition())) {
			inviteView.setVisibility(View.VISIBLE);
		} else {
			inviteView.setVisibility(View.GONE);
		}
		avatarLayout.removeAllViews();
		ArrayList<UserBean> memList = (ArrayList<UserBean>) associationData.getMembers();
		// With no members the layout is left empty after removeAllViews, so avatars from an
		// earlier refresh never remain.
		if (memList == null || memList.size() <= 0) {
			return;
		}
		// count caps the avatars at 4 when IsAssPosition is "1" and at 5 otherwise, and never
		// above the member count; for example, 7 members with position "1" give 4, and 3 members
		// without it give 3.
		int count = 5;
		if ("1".equals(associationData.getIsAssPosition())) {
			count = 4;
			if (memList.size() <= 4) {
				count = memList.size();
			}
		} else {
			if (memList.size() <= 5) {
				count = memList.size();
			}
		}
		// The loop walks the whole list but builds views only for the first count entries.
		for (int i = 0; i < memList.size(); i++) {
			if (i<count) {
				ImageView imageView = new ImageView(this);
				// Each avatar is a square of association_avatar_width pixels with a normal_margin
				// gap on its right.
				int imageWidth = this.getResources().getDimensionPixelOffset(R.dimen.association_avatar_width);
				LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(imageWidth, imageWidth);
				linearParams.rightMargin = this.getResources().getDimensionPixelOffset(R.dimen.normal_margin);
				imageView.setLayoutParams(linearParams);
				if (!com.github.mikephil.charting.charts.g.a(memList.get(i).getPortrait())) {
					ImageDisplay.display(imageView, imageWidth, memList.get(i).getPortrait());
				} else {
					imageView.setImageResource(R.drawable.default_head);
				}
				avatarLayout.addView(imageView);
			}
		}
	}

	/** 刷新数据布局 */
	public final void refreshView() {
		titleView.setTitle(associationData.getAssociationName());
		nameView.setText(associationData.getAssociationName());// 标题
		// CrtTm is parsed with Long.valueOf, so a null or non-numeric value throws
		// NumberFormatException here; a valid value is shown as yyyy-MM-dd after the
		// association_create label.
		timeView.setText(this.getString(R.string.association_create) + DateUtils.formatTime(Long.valueOf(associationData.getCrtTm()).longValue(), "yyyy-MM-dd"));// 创建时间
		descriptionView.setText(associationData.getAssociationIntro());// 说明
		// association_contains is a format string that receives AssPeoCount.
		memberCountView.setText(String.format(this.getString(R.string.association_contains), associationData.getAssPeoCount()));// 协会成员
		ImageDisplay.display(logoView, 0, associationData.getAssociationImage());// 加载

		// adminFlag is updated before the buttons and menu are set, so later clicks see the newly
		// loaded state.
		adminFlag = associationData.getIsAddAss() != null ? associationData.getIsAddAss() : "0";
		// The plain menu is set first and replaced only in the joined case: with IsAddAss "1", the
		// manage items appear when IsAssPosition is "1" and the join items otherwise; every other
		// case keeps info_popup_items.
		popupWindow.setItems(this.getResources().getStringArray(R.array.info_popup_items));
		if (!com.github.mikephil.charting.charts.g.a(associationData.getIsAddAss())) {
			if (associationData.getIsAddAss().equals("1")) {// 是加入状态
				// IsAddAss "1" shows the join_recommend label, and the other branches show
				// apply_for; all branches show the button and hide the tip.
				joinButton.setText(this.getString(R.string.association_join_recommend));
				joinButton.setVisibility(View.VISIBLE);// 展示加入表述
				tipView.setVisibility(View.GONE);
				if ("1".equals(associationData.getIsAssPosition())) {
					popupWindow.setItems(this.getResources().getStringArray(R.array.info_popup_items_manage));
				} else {
					popupWindow.setItems(this.getResources().getStringArray(R.array.info_popup_items_join));
				}
			} else {// 非加入状态----申请加入状态
				associationData.getIsAddAss().equals("0");
				joinButton.setText(this.getString(R.string.association_apply_for));
				joinButton.setVisibility(View.VISIBLE);// 展示加入表述
				tipView.setVisibility(View.GONE);
			}
		} else {
			joinButton.setText(this.getString(R.string.association_apply_for));
			joinButton.setVisibility(View.VISIBLE);// 展示加入表述
			tipView.setVisibility(View.GONE);
		}
		// The more button is set again on every refresh, and PopupClickListener toggles
		// popupWindow from it.
		titleView.setRightImageButton(R.drawable.nav_btn_more, new PopupClickListener(this));
	}

	/** 投诉协会 */
	public final void reportAssociation() {
		// The report request and its toast are handled entirely by LoadAssociationTask.
		new LoadAssociationTask(this);
	}

	/** 退出协会 */
	public final void quitAssociation() {
		// ApplyAssociationTask sends the request with the current adminFlag, then finishes this
		// screen with result code 2.
		new ApplyAssociationTask(this);
	}

	/** 当Activity返回结果时 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request 1 is the verify screen opened by the join button and request 11 is login; both
		// reload the association so that the join state and adminFlag are current.
		if (requestCode == 1 && resultCode == 2) {// 提交入会申请
			new AssociationInfoLoader(this);
		} else if (requestCode == 11 && resultCode == Activity.RESULT_OK) {// 登录成功
			new AssociationInfoLoader(this);
		} else if (requestCode == 100 && resultCode == Activity.RESULT_OK && intent != null) {// 选择联系人的操作
			ArrayList<ContactBean> selectList = (ArrayList<ContactBean>) intent.getSerializableExtra(getString(R.string.result));// 获取选择的联系人
			// One contact "A" gives "A"; contacts "A" and "B" give "A,B," with a trailing comma;
			// an empty list gives "". The result is passed to InviteFriendTask.
			String userNos = "";
			for (int i = 0; i < selectList.size(); i++) {
				if (selectList.size() == 1) {
					userNos = selectList.get(i).getUserNo();
				} else {
					userNos = userNos + selectList.get(i).getUserNo() + ",";
				}
			}
			new InviteFriendTask(this, userNos);
			return;
		}
	}

	/** Button点击事件 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.association_member_more:// 更多成员
			Bundle bundleMemer = new Bundle();
			// The member list receives the id from the loaded data under the same association_id
			// key that this screen reads.
			bundleMemer.putString(getString(R.string.association_id), associationData.getAssociationId());
			AppUtils.startActivity(this, AssocitationMemberActivity.class, bundleMemer); // 协会成员列表界面
			break;
		case R.id.association_button_join:// 加入协会
			// A user who is not logged in goes to login under request 11, which reloads this
			// screen on RESULT_OK.
			if (TApplication.dataManager.isLogin()) {// 登录状态
				if (adminFlag.equals("1")) {// 是成员
					// A member replaces the global TApplication.imManager with a group chat object
					// (GroupPubname as the object id, GroupId as the username, type "2"), stores
					// it with AppUtils.setChatObject and then opens GroupChatActivity.
					TApplication.imManager = new ChatObjectInfoBean();
					TApplication.imManager.setChatObjectId(associationData.getGroupPubname());// 群组跟接收对象
					TApplication.imManager.setChatObjectUsername(associationData.getGroupId());// 群组ID
					TApplication.imManager.setChatObjectNick(associationData.getAssociationName());// 群组名称
					TApplication.imManager.setChatType("2");// 群组消息
					TApplication.imManager.setPortrait(associationData.getAssociationImage());
					AppUtils.setChatObject(TApplication.imManager);
					AppUtils.startActivity(this, GroupChatActivity.class);
				} else {// 申请加入
					Bundle bundles = new Bundle();
					bundles.putString(getString(R.string.association_id), associationData.getAssociationId());// 协会ID
					// A non-member opens the verify screen with type "0" under request 1, whose
					// result code 2 triggers a reload.
					bundles.putString(getString(R.string.association_verify_type), "0");
					AppUtils.startActivityForResult(this, AssociationVerifyActivity.class, bundles, 1);
				}
			} else {
				AppUtils.startActivityForResult(this, LoginActivity.class, 11);
			}
			break;
		case R.id.association_member_invite:// 邀请好友加入
			Bundle bundle = new Bundle();
			// extra_type "4" asks the contact picker for member selection, and its result comes
			// back as request 100.
			bundle.putString(getString(R.string.extra_type), "4");// 成员选择
			AppUtils.startActivityForResult(this, SelectContactsActivity.class, bundle, 100);
			break;
		case R.id.association_notice:// 协会公告
			// Notices and photos show the not-member toast and stop unless adminFlag is "1".
			if (!adminFlag.equals("1")) {
				AppHelper.showToast(this, this.getString(R.string.association_notice_not_member));
				return;
			}
			Bundle bundleNotice = new Bundle();
			// The association id travels under the group_id key, which AssociationNoticeActivity
			// reads back with that same key.
			bundleNotice.putString(this.getString(R.string.group_id), associationData.getAssociationId());// 协会ID
			// ismanager is always set to "1" or "0" here, and AssociationNoticeActivity compares
			// it with "1" to show its add button.
			if (associationData != null) {
				if ("1".equals(associationData.getIsAssPosition())) {
					bundleNotice.putString(this.getString(R.string.association_ismanager), "1");// 0不是管理员1:是管理员
				} else {
					bundleNotice.putString(this.getString(R.string.association_ismanager), "0");// 0不是管理员1:是管理员
				}
			} else {
				bundleNotice.putString(this.getString(R.string.association_ismanager), "0");// 0不是管理员1:是管理员
			}
			AppUtils.startActivity(this, AssociationNoticeActivity.class, bundleNotice);
			break;
		case R.id.association_photo:// 协会相册
			if (!adminFlag.equals("1")) {// 不是成员
				AppHelper.showToast(this, this.getString(R.string.association_notice_not_member));
				return;
			}
			Bundle bundleImage = new Bundle();
			bundleImage.putString(this.getString(R.string.association_title), associationData.getGroupPubname());
			bundleImage.putSerializable(this.getString(R.string.intent_key_group_number), associationData.getGroupId());// 群组ID
			// The photo screen receives IsAssPosition unchanged, GroupId as the group number and
			// "1" as the association marker.
			bundleImage.putString(this.getString(R.string.association_ismanager), associationData.getIsAssPosition());// 0不是管理员1:是管理员
			bundleImage.putString(this.getString(R.string.association_group_isjoinassociation), "1");// 是否是协会
			AppUtils.startActivity(this, GroupPhotoActivity.class, bundleImage); // 群相册
			break;
		default:
			break;
		}
	}
}
