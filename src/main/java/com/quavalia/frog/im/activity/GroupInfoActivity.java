package com.quavalia.frog.im.activity;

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
import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.im.bean.ChatObjectInfoBean;
import com.quavalia.frog.im.bean.ContactBean;
import com.quavalia.frog.im.bean.GroupBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.im.service.ConnectionManager;
import com.quavalia.frog.share.ShareDialog;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.widget.OptionPopupWindow;

import java.util.ArrayList;

/**
 * Group details screen. Sections and actions shown depend on the group's owner and admin flags.
 * Group data loads through background tasks, and the screen reloads when a group_info_update
 * broadcast arrives.
 */
public class GroupInfoActivity
  extends BaseActivity
  implements View.OnClickListener
{
  /**
   * Static, so it is shared across instances of this screen. initView resets it to an empty list,
   * and showMemberAvatars swaps in the group's own list. It is passed as-is to
   * GroupMemberActivity.
   */
  private static ArrayList<UserBean> members = null;
  private ImageView portraitImage;
  private TextView groupNameText;
  private TextView roomIdText;
  private TextView createTimeText;
  private TextView memberCountText;
  private LinearLayout memberAvatarLayout;
  private LinearLayout membersLayout;
  private ImageView inviteImage;
  private ImageView hintImage;
  private Button noticeButton;
  private Button photoButton;
  private RelativeLayout groupNameLayout;
  private TextView groupNameValueText;
  private ImageView groupNameArrowImage;
  private RelativeLayout adminLayout;
  private RelativeLayout shareLayout;
  private RelativeLayout chatRecordLayout;
  private LinearLayout groupNameSection;
  private LinearLayout adminSection;
  private LinearLayout shareSection;
  private Button joinButton;
  private LinearLayout introduceLayout;
  private TextView introduceText;
  private ImageView introduceArrowImage;
  View bannerView;
  TitleView titleView;
  View placeholderView = null;
  View footerView;
  RelativeLayout rootLayout;
  GroupApi chatManager;
  GroupBean groupData;
  String groupId;
  String roomId;
  OptionPopupWindow actionSheet;
  
  public GroupInfoActivity() {}
  
  /**
   * Fills every view from groupInfo. Requires members to be non-null, since its size goes into the
   * member count text. Also requires the owner and admin flags to be non-null, since they are
   * compared with equals.
   */
  final void refreshViews()
  {
    this.groupId = this.groupData.getGroupId();
    ImageDisplay.display(this.portraitImage, 0, this.groupData.getGroupLocation());
    this.groupNameText.setText(this.groupData.getGroupName());
    this.groupNameValueText.setText(this.groupData.getGroupName());
    this.introduceText.setText(this.groupData.getGroupDescribe());
    this.roomIdText.setText(getString(2131231595) + this.groupData.getGroupAdmin());
    this.createTimeText.setText(getString(2131231596) + DateUtils.formatTime(Long.valueOf(this.groupData.getGroupOwner()).longValue(), "yyyy-MM-dd"));
    this.memberCountText.setText(String.format(getString(2131231589), new Object[] { Integer.valueOf(members.size()) }));
    // Start with the invite icon, both arrows and introduction editing hidden or disabled. Only
    // the owner branch turns them back on, so admins and plain members keep them off.
    this.inviteImage.setVisibility(8);
    this.introduceArrowImage.setVisibility(8);
    this.introduceLayout.setClickable(false);
    this.groupNameArrowImage.setVisibility(8);
    // "1" in the owner flag marks the owner, who gets every section, the invite icon, an editable
    // introduction and the owner menu items.
    if (this.groupData.getOwner().equals("1"))
    {
      this.groupNameArrowImage.setVisibility(0);
      this.hintImage.setVisibility(8);
      this.groupNameSection.setVisibility(0);
      this.shareSection.setVisibility(0);
      this.inviteImage.setVisibility(0);
      this.adminSection.setVisibility(0);
      this.introduceArrowImage.setVisibility(0);
      this.introduceLayout.setClickable(true);
      this.joinButton.setVisibility(8);
      this.actionSheet.setItems(getResources().getStringArray(2131296272));
    }
    else
    {
      // An admin sees the name and share sections but not the admin section. The name row is made
      // non-clickable, so only the owner can open the rename screen.
      if (this.groupData.getGroupTag().equals("1"))
      {
        this.groupNameSection.setVisibility(0);
        this.adminSection.setVisibility(8);
        this.shareSection.setVisibility(0);
        this.joinButton.setVisibility(8);
        this.actionSheet.setItems(getResources().getStringArray(2131296271));
        this.groupNameLayout.setClickable(false);
        return;
      }
      // Anyone who is neither owner nor admin sees only the join button and the basic menu items.
      this.groupNameSection.setVisibility(8);
      this.shareSection.setVisibility(8);
      this.adminSection.setVisibility(8);
      this.joinButton.setVisibility(0);
      this.actionSheet.setItems(getResources().getStringArray(2131296270));
      return;
    }
  }
  
  final void clearGroupData()
  {
    AppUtils.execute(new GroupInfoRefreshTask(this));
  }
  
  /**
   * Adds a view filling the parent (MATCH_PARENT both ways) placed below the view with the title
   * bar's id. This keeps state views like the loading view from covering the title.
   */
  final void addBelowTitle(View paramView)
  {
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
    localLayoutParams.addRule(3, 2131165212);
    this.rootLayout.addView(paramView, localLayoutParams);
  }
  
  // Helpers used by the listener and task classes of this screen.
  static void removeViewSafely(GroupInfoActivity activity, View view)
  {
    activity.rootLayout.removeView(view);
  }
  
  static void leaveGroup(GroupInfoActivity activity, String value)
  {
    new LeaveGroupTask(activity, value);
  }
  
  /**
   * Asks before clearing this group's local members, notices, messages and conversation.
   */
  final void showExitDialog()
  {
    AppUtils.showConfirmDialog(this, getString(R.string.im_exit_confirm), getString(R.string.im_chat_delete_confirm), new GroupInfoDialogListener(this));
  }
  
  static void dismissGroup(GroupInfoActivity activity)
  {
    AppUtils.showConfirmDialog(activity, activity.getString(2131230847), activity.getString(2131231432), new DestroyGroupDialogListener(activity));
  }
  
  static void loadRoomInfo(GroupInfoActivity activity)
  {
    new LoadGroupInfoTask(activity);
  }
  
  /**
   * Shows a progress dialog and asks the service to destroy the group. The dialog is dismissed
   * only when a result broadcast arrives.
   */
  static void sendDestroyGroup(GroupInfoActivity activity)
  {
    LoadingDialog.showLoading(activity, activity.getString(2131231360));
    Intent intent = new Intent();
    intent.setAction("com.quavalia.frog.im.service.destroygroup");
    intent.putExtra(activity.getString(2131230755), activity.groupData);
    activity.sendBroadcast(intent);
  }
  
  @Override
  protected final int getLayoutId()
  {
    return 2130903082;
  }
  
  @Override
  protected final void handleBroadcast(Context paramContext, Intent paramIntent)
  {
    // Send-result broadcast: close the progress dialog and toast success or failure from the
    // boolean extra, which defaults to false.
    if ("com.quavalia.frog.im.service.IMService.sendresult".equals(paramIntent.getAction()))
    {
      LoadingDialog.dismissLoading();
      AppHelper.showToast(this, paramIntent.getBooleanExtra(getString(2131230777), false) ? getString(2131231661) : getString(2131231662));
    }
    else if ("com.quavalia.frog.im.service.destroygroup_result".equals(paramIntent.getAction()))
    {
      // On successful destroy, remove the local copy in the background and tell the group list to
      // reload. Then return RESULT_OK and close, since this group no longer exists.
      if (paramIntent.getBooleanExtra(getString(2131230777), false))
      {
        clearGroupData();
        AppHelper.showToast(this, getString(2131231634));
        sendBroadcast(new Intent("com.quavalia.frog.im.service.deletgroup_succees"));
        setResult(-1);
        finish();
      }
      else
      {
        AppHelper.showToast(this, getString(2131231635));
      }
    }
    else if ("com.utoow.konka.service.ChatService.sendrequestsuccess".equals(paramIntent.getAction()))
    {
      AppHelper.showToast(this, getString(2131231472));
    }
    else if ("com.quavalia.frog.im.service.group_info_update".equals(paramIntent.getAction()))
    {
      // Same choice of loader as loadData, so a refresh takes the same path as the first load.
      if (com.github.mikephil.charting.charts.g.a(this.roomId)) {
        new LoadGroupMembersTask(this);
      } else {
        new LoadGroupInfoTask(this);
      }
    }
    super.handleBroadcast(paramContext, paramIntent);
  }
  
  @Override
  protected final void initData()
  {
    // Either id may be absent. loadData picks the loader from roomId.
    Bundle paramBundle = getIntent().getExtras();
    if (paramBundle != null)
    {
      this.roomId = paramBundle.getString(getString(2131230764));
      this.groupId = paramBundle.getString(getString(2131230761));
    }
  }
  
  @Override
  protected final void initViews()
  {
    this.chatManager = new GroupApi();
    this.groupData = new GroupBean();
    this.actionSheet = new OptionPopupWindow(this);
    // Replaces the shared static list, so any list left from an earlier instance is dropped.
    members = new ArrayList<UserBean>();
    this.titleView = ((TitleView)findViewById(2131165212));
    this.titleView.setTitleText(2131231591);
    this.rootLayout = ((RelativeLayout)findViewById(2131165214));
    this.membersLayout = ((LinearLayout)findViewById(2131165366));
    this.portraitImage = ((ImageView)findViewById(2131165435));
    this.groupNameText = ((TextView)findViewById(2131165450));
    this.groupNameArrowImage = ((ImageView)findViewById(2131165523));
    this.roomIdText = ((TextView)findViewById(2131165509));
    this.createTimeText = ((TextView)findViewById(2131165510));
    this.memberCountText = ((TextView)findViewById(2131165511));
    this.memberAvatarLayout = ((LinearLayout)findViewById(2131165335));
    this.inviteImage = ((ImageView)findViewById(2131165513));
    this.noticeButton = ((Button)findViewById(2131165514));
    this.photoButton = ((Button)findViewById(2131165515));
    findViewById(2131165516);
    findViewById(2131165517);
    findViewById(2131165520);
    this.groupNameLayout = ((RelativeLayout)findViewById(2131165522));
    this.groupNameValueText = ((TextView)findViewById(2131165524));
    this.adminLayout = ((RelativeLayout)findViewById(2131165526));
    this.shareLayout = ((RelativeLayout)findViewById(2131165529));
    this.chatRecordLayout = ((RelativeLayout)findViewById(2131165350));
    findViewById(2131165533);
    findViewById(2131165354);
    findViewById(2131165536);
    findViewById(2131165539);
    this.introduceText = ((TextView)findViewById(2131165541));
    this.introduceLayout = ((LinearLayout)findViewById(2131165331));
    this.introduceArrowImage = ((ImageView)findViewById(2131165540));
    this.hintImage = ((ImageView)findViewById(2131165512));
    this.groupNameSection = ((LinearLayout)findViewById(2131165521));
    this.adminSection = ((LinearLayout)findViewById(2131165525));
    this.shareSection = ((LinearLayout)findViewById(2131165528));
    this.joinButton = ((Button)findViewById(2131165542));
    this.bannerView = createLoadingView();
    // The loading view is shown below the title until a task replaces it.
    addBelowTitle(this.bannerView);
  }
  
  @Override
  protected final void initListeners()
  {
    this.titleView.showBackButton();
    this.titleView.setRightImageButton(2130838142, new ShowPopupMenuListener(this));
    this.actionSheet.setCallback(new GroupInfoMenuListener(this));
    this.membersLayout.setOnClickListener(this);
    this.adminLayout.setOnClickListener(this);
    this.joinButton.setOnClickListener(this);
    this.photoButton.setOnClickListener(this);
    this.groupNameLayout.setOnClickListener(this);
    this.chatRecordLayout.setOnClickListener(this);
    this.noticeButton.setOnClickListener(this);
    this.inviteImage.setOnClickListener(this);
    this.shareLayout.setOnClickListener(this);
    this.introduceLayout.setOnClickListener(this);
  }
  
  @Override
  protected final void loadData()
  {
    // The room id decides between the group-info task and the room-info task.
    if (com.github.mikephil.charting.charts.g.a(this.roomId)) {
      new LoadGroupMembersTask(this);
    } else {
      new LoadGroupInfoTask(this);
    }
  }
  
  /**
   * Rebuilds the avatar strip from groupInfo's members, showing at most five. For example, 8
   * members give 5 avatars and 3 members give 3. An empty or null list leaves the strip empty.
   */
  public final void refreshMemberAvatars()
  {
    this.memberAvatarLayout.removeAllViews();
    // Clears the previous shared list before pointing members at the group's list.
    members.clear();
    members = this.groupData.getMembers();
    // members may now be null. refreshViews would then fail on members.size().
    if ((members == null) || (members.size() <= 0)) {
      return;
    }
    int i1 = 0;
    while (i1 < members.size())
    {
      int i2 = members.size();
      if (i1 >= (i2 > 5 ? 5 : members.size())) {
        break;
      }
      Object localObject = new ImageView(this);
      i2 = getResources().getDimensionPixelOffset(2131361834);
      LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(i2, i2);
      localLayoutParams.rightMargin = getResources().getDimensionPixelOffset(2131361814);
      ((ImageView)localObject).setLayoutParams(localLayoutParams);
      // A member's portrait is loaded only when this check on it returns false; otherwise a fixed
      // drawable is shown.
      if (!com.github.mikephil.charting.charts.g.a(((UserBean)members.get(i1)).getPortrait())) {
        ImageDisplay.display((ImageView)localObject, 0, ((UserBean)members.get(i1)).getPortrait());
      } else {
        ((ImageView)localObject).setImageResource(2130838357);
      }
      this.memberAvatarLayout.addView((View)localObject);
      i1 += 1;
    }
  }
  
  public final void loadMembers()
  {
    new LoadGroupMembersTask(this);
  }
  
  @Override
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // Each result branch needs both RESULT_OK and a data intent; cancelled or empty results are
    // ignored. Request codes: 100 rename, 101 invite, 5 share, 102 introduction.
    if ((paramInt1 == 100) && (paramInt2 == -1) && (paramIntent != null))
    {
      String groupName = paramIntent.getStringExtra(getString(2131230775));
      // Update memory first so the open chat title, the saved record and the redrawn header all
      // use the new name.
      this.groupData.setGroupName(groupName);
      // chatTarget is set only while a chat is open. The null check covers the case of renaming
      // with no chat open.
      if (TApplication.imManager != null) {
        TApplication.imManager.setName(groupName);
      }
      AppUtils.execute(new UpdateGroupInfoTask(this));
      Intent localIntent = new Intent();
      // Tells other screens, such as the group list, that this group's info changed.
      localIntent.setAction("com.quavalia.frog.im.service.group_info_update");
      sendBroadcast(localIntent);
      refreshViews();
    }
    else if ((paramInt1 == 101) && (paramInt2 == -1) && (paramIntent != null))
    {
      // The selected contacts and the group go to the service, which sends the invitations.
      ArrayList selected = (ArrayList)paramIntent.getSerializableExtra(getString(R.string.result));
      Intent localIntent = new Intent();
      localIntent.putExtra(getString(2131230799), selected);
      localIntent.putExtra(getString(2131230755), this.groupData);
      localIntent.setAction("com.quavalia.frog.im.service.invite_friend");
      sendBroadcast(localIntent);
      AppHelper.showToast(this, getString(2131231673));
    }
    else
    {
      if ((paramInt1 == 5) && (paramInt2 == -1) && (paramIntent != null))
      {
        // Sends one share message per selected friend, with type "25" and the group's ids, name
        // and portrait as JSON. chatTarget is overwritten for each friend and ends up holding the
        // last one.
        ArrayList selected = (ArrayList)paramIntent.getSerializableExtra(getString(R.string.result));
        paramInt1 = 0;
        while (paramInt1 < selected.size())
        {
          Logger.log("\u5206\u4eab\u597d\u53cb==>" + ((ContactBean)selected.get(paramInt1)).getUserInfoIdSuffix() + " and " + ((ContactBean)selected.get(paramInt1)).getNickName());
          ChatObjectInfoBean localTarget = new ChatObjectInfoBean();
          localTarget.setUserId(((ContactBean)selected.get(paramInt1)).getUserInfoIdSuffix());
          localTarget.setName(((ContactBean)selected.get(paramInt1)).getNickName());
          localTarget.setPortrait(((ContactBean)selected.get(paramInt1)).getPortrait());
          localTarget.setType("1");
          localTarget.setAccount(((ContactBean)selected.get(paramInt1)).getAccount());
          TApplication.imManager = localTarget;
          String str = "{" + "\"group_id\":\"" + this.groupData.getGroupId() + "\",";
          str = str + "\"room_id\":\"" + this.groupData.getGroupAdmin() + "\",";
          str = str + "\"group_Name\":\"" + this.groupData.getGroupName() + "\",";
          str = str + "\"group_Portrait\":\"" + this.groupData.getGroupLocation() + "\",";
          str = str + "\"group_type\":\"" + "0" + "\"" + "}";
          ChatDao.executeInBackground(localTarget, str, "25", "1");
          paramInt1 += 1;
        }
        AppHelper.showToast(this, getString(2131231486));
        return;
      }
      if ((paramInt1 == 102) && (paramInt2 == -1) && (paramIntent != null))
      {
        // Only memory and the header are updated here; nothing is saved or broadcast.
        String introduction = paramIntent.getStringExtra(getString(2131230775));
        this.groupData.setGroupDescribe(introduction);
        refreshViews();
      }
    }
  }
  
  @Override
  public void onClick(View paramView)
  {
    // Shared by every branch that starts another screen; the other branches ignore it.
    Bundle bundle = new Bundle();
    switch (paramView.getId())
    {
    default: 
      return;
    case 2131165542: 
      // Asks the service to join the group. The room address is roomAccount@serviceName, so the
      // XMPP connection must already exist.
      LoadingDialog.showLoading(this, getString(2131231360));
      Intent intent = new Intent();
      intent.setAction("com.quavalia.frog.im.service.addgroup");
      intent.putExtra(getString(2131230761), this.groupData.getGroupId());
      intent.putExtra(getString(2131230762), this.groupData.getGroupRemark() + "@" + ConnectionManager.connection.getServiceName());
      intent.putExtra(getString(2131230756), this.groupData.getGroupName());
      intent.putExtra(getString(2131230759), this.groupData.getGroupLocation());
      intent.putExtra(getString(2131230764), this.roomId);
      sendBroadcast(intent);
      return;
    case 2131165366: 
      // Passes the shared member list as the member screen's data.
      bundle.putSerializable(getString(2131230794), members);
      AppUtils.startActivity(this, GroupMemberActivity.class, bundle);
      return;
    case 2131165522: 
      bundle.putString(getString(2131230793), this.groupData.getGroupAdmin());
      bundle.putString(getString(2131230786), this.groupData.getGroupName());
      AppUtils.startActivityForResult(this, SetGroupNameActivity.class, bundle, 100);
      return;
    case 2131165350: 
      bundle.putString(getString(R.string.string_extra_group_id), this.groupId);
      AppUtils.startActivity(this, GroupChatRecord.class, bundle);
      return;
    case 2131165526: 
      bundle.putSerializable(getString(2131230775), this.groupData);
      AppUtils.startActivity(this, GroupAdminActivity.class, bundle);
      return;
    case 2131165529: 
      ShareDialog.shareType = 1;
      ShareDialog shareDialog = new ShareDialog("1", this, this.groupData.getGroupLocation(), this.groupData.getGroupAdmin(), this.groupData.getGroupName());
      shareDialog.addMenuItem(getString(2131231492), 2130838418);
      shareDialog.addMenuItem(getString(2131231493), 2130838417);
      shareDialog.show();
      return;
    case 2131165331: 
      bundle.putSerializable(getString(2131230775), this.groupData);
      AppUtils.startActivityForResult(this, UpdateGroupIntroduceActivity.class, bundle, 102);
      return;
    case 2131165514: 
      bundle.putString(getString(2131230764), this.groupData.getGroupAdmin());
      bundle.putString(getString(2131230763), this.groupData.getOwner());
      AppUtils.startActivity(this, GroupNoticeActivity.class, bundle);
      return;
    case 2131165513: 
      bundle.putString(getString(R.string.extra_type), "3");
      AppUtils.startActivityForResult(this, SelectContactsActivity.class, bundle, 101);
      return;
    case 2131165515: 
      // Only the owner or an admin may open the photo screen; everyone else gets a toast.
      if ((this.groupData.getOwner().equals("1")) || (this.groupData.getGroupTag().equals("1")))
      {
        bundle.putString(getString(2131230761), this.groupId);
        bundle.putSerializable(getString(2131230764), this.roomId);
        bundle.putString(getString(2131230763), this.groupData.getOwner());
        bundle.putString(getString(2131230807), "0");
        AppUtils.startActivity(this, GroupPhotoActivity.class, bundle);
        return;
      }
      AppHelper.showToast(this, getString(2131231675));
      return;
    }
  }
}
