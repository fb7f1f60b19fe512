/*
 * Shows another member's profile: avatar, level badge, nickname, signature, remark name, photos
 * and association tabs. The member type in the launch intent decides whether the chat, add-friend
 * or send-message action is shown. initViews reads the intent extras, initListeners binds the
 * views, sets button visibility by type and starts LoadMemberInfoTask, and initData wires the
 * clicks. The static showMemberInfo fills the views from a MemberInfoBean and then starts
 * LoadMemberListTask. Adding a friend goes out as broadcasts to the IM service, whose send-result
 * broadcast ends the loading dialog and reports the outcome.
 */
package com.quavalia.frog.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.associtation.service.AssociationApi;
import com.quavalia.frog.associtation.bean.AssociationBean;
import com.quavalia.frog.associtation.view.AssocitationTab;
import com.quavalia.frog.im.action.ContactAction;
import com.quavalia.frog.im.bean.ChatObjectInfoBean;
import com.quavalia.frog.im.bean.MemberInfoBean;
import com.quavalia.frog.sns.activity.PersonalAlbumActivity;
import com.quavalia.frog.sns.message.PhotoGrid;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.activity.LoginActivity;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.ImageUtils;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.user.AccountApi;
import com.quavalia.frog.system.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class MemberInfoActivity extends BaseActivity implements View.OnClickListener {

    private TitleView titleBar;
    ImageView avatarImage;
    TextView nicknameText;
    TextView signatureText;
    private RelativeLayout sendMessageLayout;
    LinearLayout remarkLayout;
    TextView remarkText;
    private LinearLayout personalAlbumLayout;
    RelativeLayout photoContainer;
    TextView emptyPhotoHint;
    private View chatButton;
    private View addFriendButton;
    ImageView levelIcon;
    private LinearLayout associationLayout;
    private AssocitationTab associationTab;
    /**
     * Read by refreshAssociationTabs, which turns only the first six entries into tabs.
     */
    List<AssociationBean> associationMembers;
    AssociationApi associationManager;
    /**
     * Read from the "memberuserno" extra, and null when the intent has no extras.
     */
    String memberUserNo;
    /**
     * Type code from the launch intent, default 1, that selects which action buttons initListeners
     * shows. Types 2 and 6 also change what the chat click in onClick does.
     */
    private int memberType;
    ContactAction imManager;
    /**
     * Starts as an empty bean in initListeners. onClick reads its user number, jid, nick, real
     * name, tel and portrait from it.
     */
    MemberInfoBean memberInfo;
    private String memberName;
    /**
     * showMemberInfo sets this from the bean's user id.
     */
    String avatarUrl;
    /**
     * Empty by default. initData tests it with g.a to decide whether the title bar gets a right
     * image button, and the chat click passes it on in the bundle.
     */
    String memberImageUrl = "";

    // Fills the views with the loaded member info.
    static void showMemberInfo(MemberInfoActivity activity, MemberInfoBean info) {
        ImageDisplay.display(activity.avatarImage, 0, info.getPortrait());
        String level = info.getLevel();
        // Level strings "1" to "5" pick the matching badge, and the first badge is also used when
        // g.a(level) is true. Any other string leaves the icon untouched: "3" gives icon_level_3,
        // while "7" keeps whatever the icon already showed.
        if(g.a(level)) {
            activity.levelIcon.setImageResource(com.quavalia.frog.R.drawable.icon_level_1);
        }
        else if(level.equals("1")) {
            activity.levelIcon.setImageResource(com.quavalia.frog.R.drawable.icon_level_1);
        }
        else if(level.equals("2")) {
            activity.levelIcon.setImageResource(com.quavalia.frog.R.drawable.icon_level_2);
        }
        else if(level.equals("3")) {
            activity.levelIcon.setImageResource(com.quavalia.frog.R.drawable.icon_level_3);
        }
        else if(level.equals("4")) {
            activity.levelIcon.setImageResource(com.quavalia.frog.R.drawable.icon_level_4);
        }
        else if(level.equals("5")) {
            activity.levelIcon.setImageResource(com.quavalia.frog.R.drawable.icon_level_5);
        }
        activity.nicknameText.setText(info.getNick());
        activity.signatureText.setText(info.getSign());
        // The remark row becomes visible in both branches. Only the text differs: the placeholder
        // string when the note name is empty, otherwise the note name.
        if(TextUtils.isEmpty(info.getNoteName())) {
            activity.remarkLayout.setVisibility(0);
            activity.remarkText.setText(activity.getString(com.quavalia.frog.R.string.member_remark_empty));
        }
        else {
            activity.remarkLayout.setVisibility(0);
            activity.remarkText.setText(info.getNoteName());
        }
        // With no photo JSON only the empty hint shows. Otherwise the hint is removed and a
        // PhotoGrid built with arguments 3, 3, 0 draws the photos into photoContainer without
        // click handling.
        if(TextUtils.isEmpty(info.getPhotoListJson())) {
            activity.emptyPhotoHint.setVisibility(0);
        }
        else {
            activity.emptyPhotoHint.setVisibility(8);
            new PhotoGrid(activity, activity.photoContainer, 3, 3, 0).setImagesWithoutClick(info.getPhotoListJson());
        }
        activity.avatarUrl = info.getUserId();
        // Chains the next load once the profile views hold the member's data. The task is
        // constructed and no reference is kept.
        new LoadMemberListTask(activity);
    }

    @Override
    protected final int getLayoutId() {
        return com.quavalia.frog.R.layout.activity_member_info;
    }

    @Override
    protected final void initViews() {
        Bundle extras = this.getIntent().getExtras();
        // Without extras, memberType stays 0 and memberUserNo and memberName stay null, while
        // memberImageUrl keeps its empty default. A type of 0 matches no branch in initListeners,
        // so the buttons keep their layout visibility.
        if(extras != null) {
            this.memberUserNo = extras.getString("memberuserno");
            this.memberType = extras.getInt("membertype", 1);
            // The extra keys come from string resources, so the launching screen must use the same
            // resource strings for the avatar URL and name.
            this.memberImageUrl = extras.getString(this.getString(com.quavalia.frog.R.string.member_avatar_url), "");
            this.memberName = extras.getString(this.getString(com.quavalia.frog.R.string.member_name));
        }

    }

    @Override
    protected final void initListeners() {
        // The helpers, the empty bean and the association list are created before the views are
        // bound, so onClick and refreshAssociationTabs never meet a null list or bean.
        this.imManager = new ContactAction();
        this.associationManager = new AssociationApi();
        new AccountApi();
        this.memberInfo = new MemberInfoBean();
        this.associationMembers = new ArrayList<AssociationBean>();
        this.titleBar = (TitleView)this.findViewById(com.quavalia.frog.R.id.title_bar);
        this.avatarImage = (ImageView)this.findViewById(com.quavalia.frog.R.id.member_avatar_image);
        this.nicknameText = (TextView)this.findViewById(com.quavalia.frog.R.id.member_nick_text);
        this.signatureText = (TextView)this.findViewById(com.quavalia.frog.R.id.member_signature_text);
        this.sendMessageLayout = (RelativeLayout)this.findViewById(com.quavalia.frog.R.id.send_msg_layout);
        this.remarkLayout = (LinearLayout)this.findViewById(com.quavalia.frog.R.id.member_remark_layout);
        this.remarkText = (TextView)this.findViewById(com.quavalia.frog.R.id.member_remark_text);
        this.personalAlbumLayout = (LinearLayout)this.findViewById(com.quavalia.frog.R.id.member_photos_layout);
        this.photoContainer = (RelativeLayout)this.findViewById(com.quavalia.frog.R.id.member_info_container);
        this.chatButton = (RelativeLayout)this.findViewById(com.quavalia.frog.R.id.member_send_message_btn);
        this.addFriendButton = (RelativeLayout)this.findViewById(com.quavalia.frog.R.id.member_add_friend_layout);
        this.levelIcon = (ImageView)this.findViewById(com.quavalia.frog.R.id.level_image);
        this.emptyPhotoHint = (TextView)this.findViewById(com.quavalia.frog.R.id.member_empty_photo_text);
        this.titleBar.setTitle(this.getString(com.quavalia.frog.R.string.member_info_title));
        this.associationLayout = (LinearLayout)this.findViewById(com.quavalia.frog.R.id.member_association_layout);
        this.associationTab = (AssocitationTab)this.findViewById(com.quavalia.frog.R.id.association_view);
        // Types 2, 6, 7 and 8 show only the chat button. Each setVisibility is guarded so a view
        // is only changed when its state differs; 0 is VISIBLE, 4 INVISIBLE and 8 GONE.
        if(2 == this.memberType || 7 == this.memberType || 6 == this.memberType || 8 == this.memberType) {
            if(this.addFriendButton.getVisibility() == 0) {
                this.addFriendButton.setVisibility(8);
            }

            if(this.sendMessageLayout.getVisibility() == 0) {
                this.sendMessageLayout.setVisibility(8);
            }

            if(8 == this.chatButton.getVisibility() || 4 == this.chatButton.getVisibility()) {
                this.chatButton.setVisibility(0);
            }
        }
        else if(1 == this.memberType) {
            if(this.chatButton.getVisibility() == 0) {
                this.chatButton.setVisibility(8);
            }

            if(this.sendMessageLayout.getVisibility() == 0) {
                this.sendMessageLayout.setVisibility(8);
            }

            if(8 == this.addFriendButton.getVisibility() || 4 == this.addFriendButton.getVisibility()) {
                this.addFriendButton.setVisibility(0);
            }
        }
        else if(3 == this.memberType) {
            if(this.chatButton.getVisibility() == 0) {
                this.chatButton.setVisibility(8);
            }

            if(this.addFriendButton.getVisibility() == 0) {
                this.addFriendButton.setVisibility(8);
            }

            if(8 == this.sendMessageLayout.getVisibility() || 4 == this.sendMessageLayout.getVisibility()) {
                this.sendMessageLayout.setVisibility(0);
            }
        }
        else if(4 == this.memberType) {
            if(this.chatButton.getVisibility() == 0) {
                this.chatButton.setVisibility(8);
            }

            if(this.addFriendButton.getVisibility() == 0) {
                this.addFriendButton.setVisibility(8);
            }

            if(this.sendMessageLayout.getVisibility() == 0) {
                this.sendMessageLayout.setVisibility(8);
            }
        }
        else if(5 == this.memberType) {
            this.chatButton.setVisibility(8);
            this.addFriendButton.setVisibility(8);
            this.sendMessageLayout.setVisibility(8);
        }
        else if(9 == this.memberType) {
            this.chatButton.setVisibility(8);
            this.sendMessageLayout.setVisibility(8);
            this.addFriendButton.setVisibility(0);
            this.addFriendButton.setEnabled(false);
        }

        // Started last, so every view field is already bound when loading begins.
        new LoadMemberInfoTask(this);
    }

    @Override
    protected final void initData() {
        this.titleBar.showBackButton();
        // The right image button, handled by OpenDataSetClickListener, is added only when
        // g.a(memberImageUrl) is false.
        if(!g.a(this.memberImageUrl)) {
            this.titleBar.setRightImageButton(com.quavalia.frog.R.drawable.title_dialog_icon, new OpenDataSetClickListener(this));
        }

        // All four click targets route to onClick, which switches on the view id.
        this.addFriendButton.setOnClickListener(this);
        this.chatButton.setOnClickListener(this);
        this.personalAlbumLayout.setOnClickListener(this);
        this.avatarImage.setOnClickListener(this);
    }


    @Override
    protected final void loadData() {
    }

    /**
     * Shows the association row only when associationMembers is non-empty and builds tabs from the
     * first six names. Nine members give six tabs, and zero members hide the row and return before
     * any tab is added.
     */
    public final void refreshAssociationTabs() {
        int index = 0;
        if(this.associationMembers.size() > 0) {
            this.associationLayout.setVisibility(0);
        }
        else {
            this.associationLayout.setVisibility(8);
            return;
        }

        List<String> associations = new ArrayList<String>();
        // Caps the tab count at six: for 4 members size is 4, for 10 it is 6.
        int size = this.associationMembers.size() > 6 ? 6 : this.associationMembers.size();
        while(index < size) {
            associations.add(this.associationMembers.get(index).getAssociationName());
            ++index;
        }

        this.associationTab.addTabs(associations, com.quavalia.frog.R.drawable.item_blue_box_selected, com.quavalia.frog.R.color.common_white);
        this.associationTab.setOnTabClickListener(new EmptyViewClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 with RESULT_OK passes the returned intent on as this activity's own
        // result. A name extra for which g.a is false replaces the shown nickname.
        if(1 == requestCode && -1 == resultCode && data != null) {
            this.setResult(-1, data);
            String name = data.getStringExtra(this.getString(com.quavalia.frog.R.string.intent_key_name));
            if(!g.a(name)) {
                this.nicknameText.setText(name);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected final void handleBroadcast(Context context, Intent intent) {
        // Handles the IM service's send result after an add-friend request. It ends the loading
        // dialog shown in onClick and, on success, submits SubmitMemberInfoTask with the member
        // number carried by the broadcast. Other actions go straight to the base handler.
        if("com.quavalia.frog.im.service.IMService.sendresult".equals(intent.getAction())) {
            String result;
            LoadingDialog.dismissLoading();
            if(intent.getBooleanExtra("sendRespon", false)) {
                result = this.getString(com.quavalia.frog.R.string.add_friend_succeed);
                String memberJid = intent.getStringExtra("memberuserno");
                AppUtils.execute(new SubmitMemberInfoTask(this, memberJid));
            }
            else {
                result = this.getString(com.quavalia.frog.R.string.add_friend_faile);
            }

            // One toast is shown for either outcome, success or failure.
            AppHelper.showToast(this, result);
        }

        super.handleBroadcast(context, intent);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case com.quavalia.frog.R.id.member_avatar_image: {
                // Avatar taps open the image browser on the portrait only when a bean exists and
                // g.b accepts the portrait.
                if (this.memberInfo != null && g.b(this.memberInfo.getPortrait())) {
                    ImageUtils.browseImages(this, this.memberInfo.getPortrait(), 0, -1);
                }
                break;
            }
            case com.quavalia.frog.R.id.member_photos_layout: {
                // The album needs a logged-in user. Otherwise LoginActivity starts with request
                // code 11, which this class's onActivityResult does not act on.
                boolean isLogin = TApplication.dataManager.isLogin();
                if (isLogin) {
                    Bundle bundle = new Bundle();
                    String userId = this.memberInfo.getUserId();
                    bundle.putString(this.getString(com.quavalia.frog.R.string.post_attr_id), userId);
                    String userName = "";
                    String nick = this.memberInfo.getNick();
                    // The album title falls back from nick to real name to phone number. For
                    // example, when g.a rejects the nick but not the real name, the real name is
                    // used.
                    if (g.a(nick)) {
                        String realName = this.memberInfo.getRealName();
                        if (g.a(realName)) {
                            String tel = this.memberInfo.getTel();
                            userName = tel;
                        } else {
                            userName = realName;
                        }
                    } else {
                        userName = nick;
                    }
                    bundle.putString(this.getString(com.quavalia.frog.R.string.personal_album), userName);
                    String protraitUrl = this.memberInfo.getPortrait();
                    bundle.putString(this.getString(com.quavalia.frog.R.string.album_cover), protraitUrl);
                    AppUtils.startActivity(this, PersonalAlbumActivity.class, bundle);
                } else {
                    AppUtils.startActivityForResult(this, LoginActivity.class, 11);
                }
                break;
            }
            case com.quavalia.frog.R.id.member_add_friend_layout: {
                // One intent is broadcast twice. It first goes out with the delete-friend action,
                // the member jid and a false common_type flag. It is then re-tagged with the
                // add-friend action plus the member number, so the add broadcast also carries the
                // jid and the flag.
                if (TApplication.dataManager.isLogin()) {
                    intent = new Intent();
                    intent.setAction("com.quavalia.frog.im.service.IMService.deletefriend");
                    intent.putExtra("memberuserJid", this.memberInfo.getJid());
                    intent.putExtra(TApplication.appContext.getString(com.quavalia.frog.R.string.common_type), false);
                    this.sendBroadcast(intent);
                    intent.setAction("com.quavalia.frog.im.service.IMService.addfriend");
                    String friendId = this.memberInfo.getUserNo();
                    intent.putExtra("memberuserno", friendId);
                    this.sendBroadcast(intent);
                    // The loading dialog stays up until handleBroadcast receives the send result.
                    LoadingDialog.showLoading(this, this.getString(com.quavalia.frog.R.string.common_loading));
                } else {
                    AppUtils.startActivityForResult(this, LoginActivity.class, 11);
                }
                break;
            }
            case com.quavalia.frog.R.id.member_send_message_btn: {
                Bundle bundle = new Bundle();
                bundle.putString(this.getString(com.quavalia.frog.R.string.member_avatar_url), this.memberImageUrl);
                // Without a bean or with a jid rejected by g.a, the click does nothing. Otherwise
                // a new ChatObjectInfoBean replaces the global TApplication.imManager and is also
                // handed to AppUtils.setChatObject.
                if (this.memberInfo != null && !g.a(this.memberInfo.getJid())) {
                    ChatObjectInfoBean chatBean = new ChatObjectInfoBean();
                    TApplication.imManager = chatBean;
                    String chatObjectId = this.memberInfo.getJid();
                    chatBean.setChatObjectId(chatObjectId);
                    // The note is set only when the name from the launch intent is non-empty;
                    // otherwise the new bean keeps no note.
                    if (!TextUtils.isEmpty(this.memberName)) {
                        String chatObjectNote = this.memberName;
                        TApplication.imManager.setChatObjectNote(chatObjectNote);
                    }

                    String nick = this.memberInfo.getNick();
                    TApplication.imManager.setChatObjectNick(nick);
                    String chatObjectUserNo = this.memberInfo.getUserNo();
                    TApplication.imManager.setChatObjectUserNo(chatObjectUserNo);
                    // Chat type "1" is the one-to-one value; the notification routing opens
                    // GroupChatActivity for "2".
                    String chatType = "1";
                    TApplication.imManager.setChatType(chatType);
                    String portrait = this.memberInfo.getPortrait();
                    TApplication.imManager.setPortrait(portrait);
                    AppUtils.setChatObject(TApplication.imManager);
                    // association_msg_type is false only for type 2 and true for every other type.
                    if (2 == this.memberType) {
                        bundle.putBoolean(this.getString(com.quavalia.frog.R.string.association_msg_type), false);
                    } else {
                        bundle.putBoolean(this.getString(com.quavalia.frog.R.string.association_msg_type), true);
                    }
                    // Type 6 shows the chat button but gets a long toast instead of ChatActivity.
                    // The global chat object has already been replaced by then.
                    if (6 != this.memberType) {
                        bundle.putBoolean(this.getString(com.quavalia.frog.R.string.background_setting), true);
                        bundle.putBoolean(this.getString(com.quavalia.frog.R.string.group_members), false);
                        AppUtils.startActivity(this, ChatActivity.class, bundle);
                    } else {
                        AppHelper.showLongToast(this, this.getString(com.quavalia.frog.R.string.member_send_faild));
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
