/*
 * Shows a chat group's details and offers actions that depend on the user's role in it. initData
 * reads the room id and group id from the launching intent. initViews builds the views and lays a
 * loading view over the content. loadData starts a task that loads either the members or the group
 * info. The screen's state lives in groupData and members, which refreshMemberAvatars and
 * refreshViews render. Actions go out as broadcasts such as addgroup, destroygroup and
 * invite_friend, and replies come back through handleBroadcast; subscreens report back through
 * onActivityResult under request codes 100, 101, 5 and 102.
 */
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

import org.json.JSONObject;

import java.util.ArrayList;

public class GroupInfoActivity
  extends BaseActivity
  implements View.OnClickListener
{
  /**
   * Counted by refreshViews and drawn as avatars by refreshMemberAvatars. It starts as an empty
   * list so refreshViews can count it before any load, and refreshMemberAvatars replaces it with
   * the group's own list.
   */
  private ArrayList<UserBean> members = null;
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
  /**
   * The group being shown. initViews creates an empty GroupBean, and every view, broadcast and
   * subscreen here reads from it; subscreen results update its name and description.
   */
  GroupBean groupData;
  /**
   * Taken from the launching intent and then overwritten with groupData's id on each refreshViews.
   * It is what the chat record and photo screens receive.
   */
  String groupId;
  /**
   * Taken from the launching intent and never reassigned here. loadData and the group_info_update
   * broadcast pass it to g.a to choose which load task to start.
   */
  String roomId;
  /**
   * refreshViews sets its menu items to match the user's role, and GroupInfoMenuListener receives
   * its choices.
   */
  OptionPopupWindow actionSheet;
  
  public GroupInfoActivity() {}
  
  /**
   * Copies groupData into the views, then picks one of three layouts: owner when getOwner() is
   * "1", member when getGroupTag() is "1", otherwise visitor. Both getters must return non-null
   * strings, or equals throws NullPointerException.
   */
  final void refreshViews()
  {
    this.groupId = this.groupData.getGroupId();
    ImageDisplay.display(this.portraitImage, 0, this.groupData.getGroupLocation());
    this.groupNameText.setText(this.groupData.getGroupName());
    this.groupNameValueText.setText(this.groupData.getGroupName());
    this.introduceText.setText(this.groupData.getGroupDescribe());
    // The mark label shows getGroupAdmin(). The same value is sent as the room id in shares and
    // notice requests.
    this.roomIdText.setText(getString(R.string.group_mark) + this.groupData.getGroupAdmin());
    // getGroupOwner() must hold a number here, because Long.valueOf throws NumberFormatException
    // for anything else; the parsed value is formatted as the creation date.
    this.createTimeText.setText(getString(R.string.build_time) + DateUtils.formatTime(Long.valueOf(this.groupData.getGroupOwner()).longValue(), "yyyy-MM-dd"));
    // The count reflects whichever list members holds right now: the empty start list until
    // refreshMemberAvatars replaces it.
    this.memberCountText.setText(String.format(getString(R.string.group_member_number), new Object[] { Integer.valueOf(members.size()) }));
    // These are reset to hidden and non-clickable first, and only the owner branch turns them back
    // on, so a non-owner never sees the invite icon or the edit arrows. 8 is View.GONE and 0 is
    // View.VISIBLE.
    this.inviteImage.setVisibility(8);
    this.introduceArrowImage.setVisibility(8);
    this.introduceLayout.setClickable(false);
    this.groupNameArrowImage.setVisibility(8);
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
      this.actionSheet.setItems(getResources().getStringArray(R.array.group_info_menu_owner));
    }
    else
    {
      // Member branch: the name and share sections are shown, admin and join are hidden, and the
      // name row is not clickable. The invite icon and the introduce arrow stay hidden from the
      // reset above.
      if (this.groupData.getGroupTag().equals("1"))
      {
        this.groupNameSection.setVisibility(0);
        this.adminSection.setVisibility(8);
        this.shareSection.setVisibility(0);
        this.joinButton.setVisibility(8);
        this.actionSheet.setItems(getResources().getStringArray(R.array.group_info_menu_member));
        this.groupNameLayout.setClickable(false);
        return;
      }
      // Visitor branch: of these sections only the join button is visible, and the visitor menu is
      // loaded.
      this.groupNameSection.setVisibility(8);
      this.shareSection.setVisibility(8);
      this.adminSection.setVisibility(8);
      this.joinButton.setVisibility(0);
      this.actionSheet.setItems(getResources().getStringArray(R.array.group_info_menu_visitor));
      return;
    }
  }
  
  /**
   * Hands a new GroupInfoRefreshTask to AppUtils.execute. handleBroadcast calls this after a
   * successful destroy, just before the activity finishes.
   */
  final void clearGroupData()
  {
    AppUtils.execute(new GroupInfoRefreshTask(this));
  }
  
  /**
   * Adds a view that fills the width and height below the title bar, on top of the content; rule 3
   * is RelativeLayout.BELOW and -1 is MATCH_PARENT. initViews uses this for the loading view.
   */
  final void addBelowTitle(View paramView)
  {
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
    localLayoutParams.addRule(3, R.id.view_title);
    this.rootLayout.addView(paramView, localLayoutParams);
  }
  
  // Helpers used by the listener and task classes of this screen.
  static void removeViewSafely(GroupInfoActivity activity, View view)
  {
    // Lets the helper classes remove a view, such as one added with addBelowTitle, from the same
    // root layout.
    activity.rootLayout.removeView(view);
  }
  
  static void leaveGroup(GroupInfoActivity activity, String value)
  {
    // The LeaveGroupTask is built with this activity and the given value, and is not kept.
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
    // Asks the user to confirm before DestroyGroupDialogListener takes over, in the same way that
    // showExitDialog hands off to GroupInfoDialogListener.
    AppUtils.showConfirmDialog(activity, activity.getString(R.string.prompt), activity.getString(R.string.warning_sure_destory_group), new DestroyGroupDialogListener(activity));
  }
  
  static void loadRoomInfo(GroupInfoActivity activity)
  {
    new LoadGroupInfoTask(activity);
  }
  
  static void sendDestroyGroup(GroupInfoActivity activity)
  {
    // Shows a wait dialog and broadcasts the whole group bean under the destroygroup action. The
    // outcome comes back as destroygroup_result in handleBroadcast, which reports it and, on
    // success, finishes with RESULT_OK.
    LoadingDialog.showLoading(activity, activity.getString(R.string.wait));
    Intent intent = new Intent();
    intent.setAction("com.quavalia.frog.im.service.destroygroup");
    intent.putExtra(activity.getString(R.string.intent_key_group_bean), activity.groupData);
    activity.sendBroadcast(intent);
  }
  
  @Override
  protected final int getLayoutId()
  {
    return R.layout.activity_group_info;
  }
  
  @Override
  protected final void handleBroadcast(Context paramContext, Intent paramIntent)
  {
    // Reply to the join button: the wait dialog is closed, and the boolean extra, treated as false
    // when absent, picks the success or failure toast.
    if ("com.quavalia.frog.im.service.IMService.sendresult".equals(paramIntent.getAction()))
    {
      LoadingDialog.dismissLoading();
      AppHelper.showToast(this, paramIntent.getBooleanExtra(getString(R.string.intent_send_response), false) ? getString(R.string.activity_addgroup_success) : getString(R.string.activity_addgroup_fail));
    }
    else if ("com.quavalia.frog.im.service.destroygroup_result".equals(paramIntent.getAction()))
    {
      // On success the group data task runs, other screens are told through deletgroup_succees,
      // and the activity closes with RESULT_OK (-1).
      if (paramIntent.getBooleanExtra(getString(R.string.intent_send_response), false))
      {
        clearGroupData();
        AppHelper.showToast(this, getString(R.string.activity_groupinfo_destroy_succees));
        sendBroadcast(new Intent("com.quavalia.frog.im.service.deletgroup_succees"));
        setResult(-1);
        finish();
      }
      else
      {
        AppHelper.showToast(this, getString(R.string.activity_groupinfo_destroy_fail));
      }
    }
    else if ("com.utoow.konka.service.ChatService.sendrequestsuccess".equals(paramIntent.getAction()))
    {
      AppHelper.showToast(this, getString(R.string.toast_invite_add_group_succees));
    }
    else if ("com.quavalia.frog.im.service.group_info_update".equals(paramIntent.getAction()))
    {
      // Whenever the group info is announced as changed, this reloads using the same choice as
      // loadData.
      if (com.github.mikephil.charting.charts.g.a(this.roomId)) {
        new LoadGroupMembersTask(this);
      } else {
        new LoadGroupInfoTask(this);
      }
    }
    // Every broadcast, whether handled above or not, is also passed on to BaseActivity.
    super.handleBroadcast(paramContext, paramIntent);
  }
  
  @Override
  protected final void initData()
  {
    Bundle paramBundle = getIntent().getExtras();
    if (paramBundle != null)
    {
      // Both ids stay null when the activity starts without extras.
      this.roomId = paramBundle.getString(getString(R.string.intent_key_group_number));
      this.groupId = paramBundle.getString(getString(R.string.intent_key_group_id));
    }
  }
  
  @Override
  protected final void initViews()
  {
    this.chatManager = new GroupApi();
    // An empty bean, so that refreshViews and the click handlers have an object to read before any
    // data loads.
    this.groupData = new GroupBean();
    this.actionSheet = new OptionPopupWindow(this);
    // Empty until the room's info brings the group's list.
    members = new ArrayList<UserBean>();
    this.titleView = ((TitleView)findViewById(R.id.view_title));
    this.titleView.setTitleText(R.string.group_particulars);
    this.rootLayout = ((RelativeLayout)findViewById(R.id.relative_content));
    this.membersLayout = ((LinearLayout)findViewById(R.id.linear_member));
    this.portraitImage = ((ImageView)findViewById(R.id.group_image_portrait));
    this.groupNameText = ((TextView)findViewById(R.id.group_txt_name));
    this.groupNameArrowImage = ((ImageView)findViewById(R.id.img_group_name_arrow));
    this.roomIdText = ((TextView)findViewById(R.id.group_txt_mark));
    this.createTimeText = ((TextView)findViewById(R.id.group_txt_createTime));
    this.memberCountText = ((TextView)findViewById(R.id.group_txt_member));
    this.memberAvatarLayout = ((LinearLayout)findViewById(R.id.linear_portrait));
    this.inviteImage = ((ImageView)findViewById(R.id.group_img_member_add));
    this.noticeButton = ((Button)findViewById(R.id.group_btn_notice));
    this.photoButton = ((Button)findViewById(R.id.group_btn_photo));
    findViewById(R.id.group_btn_activities);
    findViewById(R.id.relative_group_card);
    findViewById(R.id.group_txt_card);
    this.groupNameLayout = ((RelativeLayout)findViewById(R.id.relative_group_name));
    this.groupNameValueText = ((TextView)findViewById(R.id.group_txt_groupName));
    this.adminLayout = ((RelativeLayout)findViewById(R.id.relative_group_manage));
    this.shareLayout = ((RelativeLayout)findViewById(R.id.relative_group_share));
    this.chatRecordLayout = ((RelativeLayout)findViewById(R.id.relative_chat_history));
    findViewById(R.id.relative_chat_background);
    findViewById(R.id.relative_share_address);
    findViewById(R.id.relative_message_setting);
    findViewById(R.id.group_txt_setting);
    this.introduceText = ((TextView)findViewById(R.id.group_txt_introduce));
    this.introduceLayout = ((LinearLayout)findViewById(R.id.linear_introduce));
    this.introduceArrowImage = ((ImageView)findViewById(R.id.group_img_introduce));
    this.hintImage = ((ImageView)findViewById(R.id.menber_img_arrows));
    this.groupNameSection = ((LinearLayout)findViewById(R.id.linear_group_name));
    this.adminSection = ((LinearLayout)findViewById(R.id.linear_group_manage));
    this.shareSection = ((LinearLayout)findViewById(R.id.linear_manage));
    this.joinButton = ((Button)findViewById(R.id.group_btn_join));
    // The loading view covers the content below the title until it is removed from rootLayout.
    this.bannerView = createLoadingView();
    addBelowTitle(this.bannerView);
  }
  
  @Override
  protected final void initListeners()
  {
    this.titleView.showBackButton();
    // The more button in the title opens the role-dependent menu through ShowPopupMenuListener.
    this.titleView.setRightImageButton(R.drawable.nav_btn_more, new ShowPopupMenuListener(this));
    this.actionSheet.setCallback(new GroupInfoMenuListener(this));
    // The id switch in onClick handles every view registered here.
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
    // The result of g.a on roomId decides whether a LoadGroupMembersTask or a LoadGroupInfoTask is
    // created. Either task is built with this activity and is not kept.
    if (com.github.mikephil.charting.charts.g.a(this.roomId)) {
      new LoadGroupMembersTask(this);
    } else {
      new LoadGroupInfoTask(this);
    }
  }
  
  /**
   * Rebuilds the avatar strip from groupData's member list and shows at most five. With 8 members
   * the loop stops at index 5 after adding five avatars; with 3 members it adds three. members is
   * left pointing at that list, which refreshViews then counts and the member screen receives.
   */
  public final void refreshMemberAvatars()
  {
    this.memberAvatarLayout.removeAllViews();
    // Clears the previous list before pointing members at the group's list.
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
      // The bound is min(size, 5), recomputed on each pass from the current size.
      if (i1 >= (i2 > 5 ? 5 : members.size())) {
        break;
      }
      Object localObject = new ImageView(this);
      // Each avatar is a square of group_info_avatar_size pixels with a title_padding right
      // margin.
      i2 = getResources().getDimensionPixelOffset(R.dimen.group_info_avatar_size);
      LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(i2, i2);
      localLayoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.title_padding);
      ((ImageView)localObject).setLayoutParams(localLayoutParams);
      // When g.a returns false for the portrait, the image is loaded from it; otherwise the
      // default portrait drawable is shown.
      if (!com.github.mikephil.charting.charts.g.a(((UserBean)members.get(i1)).getPortrait())) {
        ImageDisplay.display((ImageView)localObject, 0, ((UserBean)members.get(i1)).getPortrait());
      } else {
        ((ImageView)localObject).setImageResource(R.drawable.user_portrait_default);
      }
      this.memberAvatarLayout.addView((View)localObject);
      i1 += 1;
    }
  }
  
  public final void loadMembers()
  {
    // Creates a LoadGroupMembersTask for this activity, the same task loadData chooses on one of
    // its branches.
    new LoadGroupMembersTask(this);
  }
  
  @Override
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // Each branch needs RESULT_OK (-1) and non-null data; any other result, including a cancel,
    // changes nothing. onClick starts the screens behind 100 (group name), 101 (contact selection)
    // and 102 (introduction editor).
    if ((paramInt1 == 100) && (paramInt2 == -1) && (paramIntent != null))
    {
      String groupName = paramIntent.getStringExtra(getString(R.string.intent_key_data));
      this.groupData.setGroupName(groupName);
      // The app-wide chat target also gets the new name, when one is set.
      if (TApplication.imManager != null) {
        TApplication.imManager.setName(groupName);
      }
      AppUtils.execute(new UpdateChatNicknameTask(this));
      Intent localIntent = new Intent();
      // Announces the change to other screens with group_info_update.
      localIntent.setAction("com.quavalia.frog.im.service.group_info_update");
      sendBroadcast(localIntent);
      refreshViews();
    }
    else if ((paramInt1 == 101) && (paramInt2 == -1) && (paramIntent != null))
    {
      // The picked contacts are passed on unchanged, together with the group bean, in an
      // invite_friend broadcast. The toast appears right after sending, not after any reply.
      ArrayList selected = (ArrayList)paramIntent.getSerializableExtra(getString(R.string.result));
      Intent localIntent = new Intent();
      localIntent.putExtra(getString(R.string.intent_key_serializable), selected);
      localIntent.putExtra(getString(R.string.intent_key_group_bean), this.groupData);
      localIntent.setAction("com.quavalia.frog.im.service.invite_friend");
      sendBroadcast(localIntent);
      AppHelper.showToast(this, getString(R.string.group_invite_friend_succees));
    }
    else
    {
      if ((paramInt1 == 5) && (paramInt2 == -1) && (paramIntent != null))
      {
        // Sends one share message per selected friend, with type "25" and the group's ids, name
        // and portrait as JSON. Each friend in turn is the app-wide chat target while its share is
        // queued; the group's chat gets its target back afterwards.
        ArrayList selected = (ArrayList)paramIntent.getSerializableExtra(getString(R.string.result));
        // Saved so it can be restored after the loop, since each pass replaces
        // TApplication.imManager.
        ChatObjectInfoBean groupTarget = TApplication.imManager;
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
          // With id g1, admin value r9, name Fun and portrait p.png, the payload is
          // {"group_id":"g1","room_id":"r9","group_Name":"Fun","group_Portrait":"p.png","group_type":"0"}.
          // JSONObject.quote escapes and quotes the name.
          String str = "{" + "\"group_id\":\"" + this.groupData.getGroupId() + "\",";
          str = str + "\"room_id\":\"" + this.groupData.getGroupAdmin() + "\",";
          str = str + "\"group_Name\":" + JSONObject.quote(this.groupData.getGroupName()) + ",";
          str = str + "\"group_Portrait\":\"" + this.groupData.getGroupLocation() + "\",";
          str = str + "\"group_type\":\"" + "0" + "\"" + "}";
          // Queued with the friend's target bean, the JSON, message type "25" and "1".
          ChatDao.executeInBackground(localTarget, str, "25", "1");
          paramInt1 += 1;
        }
        TApplication.imManager = groupTarget;
        AppHelper.showToast(this, getString(R.string.record_share_succeed));
        return;
      }
      if ((paramInt1 == 102) && (paramInt2 == -1) && (paramIntent != null))
      {
        // The edited introduction replaces the group's description, and the views are redrawn.
        String introduction = paramIntent.getStringExtra(getString(R.string.intent_key_data));
        this.groupData.setGroupDescribe(introduction);
        refreshViews();
      }
    }
  }
  
  @Override
  public void onClick(View paramView)
  {
    // A fresh bundle for whichever screen this click opens; unhandled ids return without using it.
    Bundle bundle = new Bundle();
    switch (paramView.getId())
    {
    default: 
      return;
    case R.id.group_btn_join: 
      LoadingDialog.showLoading(this, getString(R.string.wait));
      Intent intent = new Intent();
      intent.setAction("com.quavalia.frog.im.service.addgroup");
      intent.putExtra(getString(R.string.intent_key_group_id), this.groupData.getGroupId());
      // The owner address is getGroupRemark(), then "@", then the service name of the shared
      // connection, so ConnectionManager.connection must be set when join is pressed.
      intent.putExtra(getString(R.string.intent_key_group_owner_jid), this.groupData.getGroupRemark() + "@" + ConnectionManager.connection.getServiceName());
      intent.putExtra(getString(R.string.intent_key_group_name), this.groupData.getGroupName());
      intent.putExtra(getString(R.string.intent_key_group_portrait), this.groupData.getGroupLocation());
      intent.putExtra(getString(R.string.intent_key_group_number), this.roomId);
      // The wait dialog stays open until the sendresult broadcast reaches handleBroadcast.
      sendBroadcast(intent);
      return;
    case R.id.linear_member: 
      // Passes the group's member list as the member screen's data.
      bundle.putSerializable(getString(R.string.intent_key_member_list), members);
      AppUtils.startActivity(this, GroupMemberActivity.class, bundle);
      return;
    case R.id.relative_group_name: 
      bundle.putString(getString(R.string.intent_key_id), this.groupData.getGroupAdmin());
      bundle.putString(getString(R.string.intent_key_name), this.groupData.getGroupName());
      // The new name comes back to onActivityResult under code 100.
      AppUtils.startActivityForResult(this, SetGroupNameActivity.class, bundle, 100);
      return;
    case R.id.relative_chat_history: 
      bundle.putString(getString(R.string.string_extra_group_id), this.groupId);
      AppUtils.startActivity(this, GroupChatRecord.class, bundle);
      return;
    case R.id.relative_group_manage: 
      bundle.putSerializable(getString(R.string.intent_key_data), this.groupData);
      AppUtils.startActivity(this, GroupAdminActivity.class, bundle);
      return;
    case R.id.relative_group_share: 
      // Sets the share type before the dialog is built with type "1" and the group's portrait,
      // admin value and name.
      ShareDialog.shareType = 1;
      ShareDialog shareDialog = new ShareDialog("1", this, this.groupData.getGroupLocation(), this.groupData.getGroupAdmin(), this.groupData.getGroupName());
      shareDialog.addMenuItem(getString(R.string.share_name_circle), R.drawable.share_insite);
      shareDialog.addMenuItem(getString(R.string.share_frog), R.drawable.send_to_friend);
      shareDialog.show();
      return;
    case R.id.linear_introduce: 
      bundle.putSerializable(getString(R.string.intent_key_data), this.groupData);
      AppUtils.startActivityForResult(this, UpdateGroupIntroduceActivity.class, bundle, 102);
      return;
    case R.id.group_btn_notice: 
      bundle.putString(getString(R.string.intent_key_group_number), this.groupData.getGroupAdmin());
      bundle.putString(getString(R.string.intent_key_group_isowner), this.groupData.getOwner());
      AppUtils.startActivity(this, GroupNoticeActivity.class, bundle);
      return;
    case R.id.group_img_member_add: 
      bundle.putString(getString(R.string.extra_type), "3");
      // Opens contact selection with type "3". The chosen contacts return under code 101 and go
      // out as an invite.
      AppUtils.startActivityForResult(this, SelectContactsActivity.class, bundle, 101);
      return;
    case R.id.group_btn_photo: 
      // Only owners or members may open the album; visitors get the look_photo_hint toast.
      if ((this.groupData.getOwner().equals("1")) || (this.groupData.getGroupTag().equals("1")))
      {
        bundle.putString(getString(R.string.intent_key_group_id), this.groupId);
        bundle.putSerializable(getString(R.string.intent_key_group_number), this.roomId);
        bundle.putString(getString(R.string.intent_key_group_isowner), this.groupData.getOwner());
        bundle.putString(getString(R.string.intent_key_type), "0");
        AppUtils.startActivity(this, GroupPhotoActivity.class, bundle);
        return;
      }
      AppHelper.showToast(this, getString(R.string.look_photo_hint));
      return;
    }
  }
}
