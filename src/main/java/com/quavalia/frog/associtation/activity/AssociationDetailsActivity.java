/*
 * Detail screen for one association, loaded by id. DetailsLoadTask fills the association field,
 * and refreshView then draws the name, avatar and intro, enabling the edit rows only when
 * isAssPosition is "1". Rows open sub-screens that report back through activity results: 100 is a
 * rename, 101 an intro edit, 5 a contact list to share the group with, and 1, 2 and 3 form the
 * camera/album/crop chain that ends in DetailsInfoTask. After a rename or intro edit, it
 * broadcasts association_info_update, and a rename also updates the shared chat object's nick.
 */
package com.quavalia.frog.associtation.activity;

import android.view.Gravity;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.associtation.bean.AssociationBean;
import com.quavalia.frog.im.activity.GroupChatRecord;
import com.quavalia.frog.im.bean.ChatObjectInfoBean;
import com.quavalia.frog.im.bean.ContactBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.share.ShareDialog;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.ImageUtils;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * 群详情页面
 *
 */
public class AssociationDetailsActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * 标题视图
     */
    private TitleView titleView = null;

    /**
     * 头像的父布局
     */
    private LinearLayout portraitLayout = null;

    /**
     * 头像
     */
    ImageView portraitImage = null;

    /**
     * 群简介的父布局
     */
    private LinearLayout introLayout = null;

    /**
     * 群简介内容
     */
    private TextView introText = null;

    /**
     * 头像修改的铅笔
     */
    private ImageView editIconOne = null;

    /**
     * 简介修改的箭头
     */
    private ImageView introArrow = null;

    /**
     * 群名的父布局
     */
    private RelativeLayout nameLayout = null;

    /**
     * 群名
     */
    private TextView nameText = null;

    /**
     * 名称修改的铅笔
     */
    private ImageView verifyIcon = null;

    /**
     * 成员列表显示的布局
     */
    private RelativeLayout adminLayout = null;

    /**
     * 分享群聊到聊天
     */
    private RelativeLayout shareLayout = null;

    /**
     * 聊天记录显示
     */
    private RelativeLayout recordLayout = null;

    /**
     * 通知的布局
     */
    private RelativeLayout noticeLayout = null;

    /**
     * 申请加入学会
     */
    private RelativeLayout otherLayout = null;

    /**
     * 学会 ID
     */
    String associationId;

    /**
     * 头像临时路径
     */
    String imagePath = "";

    /**
     * 群实体
     */
    AssociationBean association = null;

    @Override
    protected final int getLayoutId() {
        return R.layout.association_detail_layout;
    }

    @Override
    protected final void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing id extra gives an empty string, but with no extras at all, associationId
            // stays null.
            this.associationId = bundle
                    .getString(getString(R.string.class_string_key_associationid),
                            "");
        }
    }

    @Override
    protected final void initListeners() {
        this.titleView = (TitleView) findViewById(R.id.title);
        this.portraitLayout = (LinearLayout) findViewById(R.id.linear_portrait);
        this.portraitImage = (ImageView) findViewById(R.id.detail_portrait_image);
        this.introLayout = (LinearLayout) findViewById(R.id.association_intro_divider);
        this.introText = (TextView) findViewById(R.id.detail_name_text);
        this.editIconOne = (ImageView) findViewById(R.id.detail_edit_icon_one);
        this.introArrow = (ImageView) findViewById(R.id.detail_intro_arrow);
        this.nameLayout = (RelativeLayout) findViewById(R.id.detail_name_layout);
        this.nameText = (TextView) findViewById(R.id.detail_id_text);
        this.verifyIcon = (ImageView) findViewById(R.id.detail_verify_icon);
        this.adminLayout = (RelativeLayout) findViewById(R.id.association_admin_layout);
        this.shareLayout = (RelativeLayout) findViewById(R.id.association_share_divider);
        this.recordLayout = (RelativeLayout) findViewById(R.id.association_chat_records_divider);
        this.noticeLayout = (RelativeLayout) findViewById(R.id.association_notice_divider);
        this.otherLayout = (RelativeLayout) findViewById(R.id.association_other_divider);
        findViewById(R.id.association_txt_association_message_setting);
        this.titleView.setTitleText(R.string.class_string_associationdetailactivity);
        // Loading starts while the views are still being bound, and its result arrives later. This
        // is why onClick first checks for a null association.
        new DetailsLoadTask(this);
    }

    @Override
    protected final void initData() {
        this.titleView.showBackButton();
        // These five rows listen from the start. Portrait, name and intro get listeners only in
        // refreshView, when isAssPosition is "1".
        this.adminLayout.setOnClickListener(this);
        this.shareLayout.setOnClickListener(this);
        this.recordLayout.setOnClickListener(this);
        this.noticeLayout.setOnClickListener(this);
        this.otherLayout.setOnClickListener(this);
    }

    @Override
    protected final void loadData() {
    }

    /**
     * 刷新界面
     */
    public final void refreshView() {
        // When no association has been loaded yet, nothing on screen changes.
        if (this.association != null) {
            this.nameText.setText(this.association.getAssociationName());

            ImageDisplay.display(this.portraitImage, 0,
                    this.association.getAssociationImage());
            introText.setText(association.getAssociationIntro());

            // The portrait and intro rows are shown only once data exists.
            this.portraitLayout.setVisibility(View.VISIBLE);
            this.introLayout.setVisibility(View.VISIBLE);
            // The editing marks are set to INVISIBLE rather than GONE, so they keep their space in
            // the layout.
            if ("1".equals(this.association.getIsAssPosition())) {
                this.editIconOne.setVisibility(View.VISIBLE);
                this.introArrow.setVisibility(View.VISIBLE);
                this.verifyIcon.setVisibility(View.VISIBLE);
            } else {
                this.editIconOne.setVisibility(View.INVISIBLE);
                this.introArrow.setVisibility(View.INVISIBLE);
                this.verifyIcon.setVisibility(View.INVISIBLE);
            }

            if (association != null &&
                    "1".equals(this.association.getIsAssPosition())) {
                // Listeners are only ever added here, never removed, so once set they stay for the
                // life of this screen.
                this.portraitLayout.setOnClickListener(this);
                this.nameLayout.setOnClickListener(this);
                this.introLayout.setOnClickListener(this);
            }

        }
    }

    /**
     * 刷新群信息
     */
    public final void loadGroupInfo() {
        // Like DetailsLoadTask in initListeners, this task is given the activity itself.
        new DetailsUpdateTask(this);
    }

    /**
     * 获取拍照，相册相册后
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode) {
            // 拍照
            if (Activity.RESULT_OK == resultCode) {
                // Camera output is read from the temp path and cropped back into it, sized by the
                // default_image dimension.
                ImageUtils.cropImage(this,
                        Uri.fromFile(new File(TApplication.tempImagePath)),
                        TApplication.tempImagePath, getResources()
                                .getDimensionPixelOffset(R.dimen.default_image));
            }
        } else if (2 == requestCode) {
            // 相册
            if (Activity.RESULT_OK == resultCode) {
                // Album picks arrive as a URI in data and are cropped into the same temp path.
                ImageUtils.cropImage(this, data.getData(),
                        TApplication.tempImagePath, getResources()
                                .getDimensionPixelOffset(R.dimen.default_image));
            }
        } else if (3 == requestCode) {
            // 裁剪
            if (Activity.RESULT_OK == resultCode) {
                // A successful crop hands over to DetailsInfoTask.
                new DetailsInfoTask(this);
            }
        } else {
            // Requests 5, 100 and 101 are handled only with RESULT_OK and non-null data. Any other
            // combination falls through and does nothing.
            if (requestCode == 5 &&
                    resultCode == Activity.RESULT_OK &&
                    data != null) {
                // The contact list comes back under the result key, and each ContactBean becomes
                // one share message.
                ArrayList<ContactBean> objects = (ArrayList<ContactBean>)
                        data.getSerializableExtra(getString(R.string.result));
                for (int i = 0; i < objects.size(); i++) {
                    Logger.log("分享好友==>" +
                            objects.get(i).getUserInfoIdSuffix() + " and " +
                            objects.get(i).getNickName());

                    // Each contact becomes the global chat object in turn, as a chat of type "1".
                    // After the loop, imManager is left as the last contact; for contacts A then
                    // B, it ends as B.
                    ChatObjectInfoBean infoBean = new ChatObjectInfoBean();
                    infoBean.setChatObjectId(objects.get(i).getUserInfoIdSuffix());
                    infoBean.setChatObjectNick(objects.get(i).getNickName());
                    infoBean.setChatObjectUserNo(objects.get(i).getUserNo());
                    infoBean.setChatType("1");
                    infoBean.setPortrait(objects.get(i).getPortrait());
                    TApplication.imManager = infoBean;

                    // Only the group name goes through JSONObject.quote, which adds the
                    // surrounding quotes and escapes inner ones, so a name He said "hi" becomes
                    // "He said \"hi\"". The other four values are put between literal quotes
                    // exactly as they are.
                    String content = "{";
                    content += "\"group_id\":\"" + association.getGroupPubname() + "\",";
                    content += "\"room_id\":\"" + association.getAssociationId() + "\",";
                    content += "\"group_Name\":" + JSONObject.quote(association.getAssociationName()) + ",";
                    content += "\"group_Portrait\":\"" + association.getAssociationImage() + "\",";
                    content += "\"group_type\":\"" + "1" + "\"";
                    content += "}";
                    // The message is sent in the background with type "25", addressed to the chat
                    // object just built.
                    ChatDao.executeInBackground(infoBean, content, "25", "1");
                }
                // The toast shows after the loop even when the returned list is empty.
                AppHelper.showToast(this, getString(R.string.chat_share_group));
            } else if (requestCode == 100 &&
                    resultCode == Activity.RESULT_OK &&
                    data != null) {
                // The new name arrives as a string under the associationbean key.
                String name = data.getStringExtra(getString(R.string.class_string_key_associationbean));
                association.setAssociationName(name);

                //聊天界面对象
                if (TApplication.imManager != null) {
                    // Keeps the chat screen's title in step, because AssociationChatActivity
                    // reapplies this nick in onResume.
                    TApplication.imManager.setChatObjectNick(name);
                }

                // Runs in the background through AppUtils.execute, with this activity passed to
                // the runnable.
                AppUtils.execute(new ChatRefreshRunnable(this));
                //notify activity
                Intent intentBroadcast = new Intent();
                // AssociationActivity answers this action by reloading its list from page 1.
                intentBroadcast.setAction("com.quavalia.frog.im.service.association_info_update");
                sendBroadcast(intentBroadcast);
                // Redraws from the updated bean, and the listeners set earlier stay in place.
                refreshView();
            } else if (requestCode == 101 &&
                    resultCode == Activity.RESULT_OK &&
                    data != null) {
                String name = data.getStringExtra(getString(R.string.class_string_key_associationbean));
                // The new intro also arrives as a string under the associationbean key.
                association.setAssociationIntro(name);

                //notify activity
                Intent intentBroadcast = new Intent();
                // Triggers the same list reload as a rename, but the chat object's nick is left as
                // it is.
                intentBroadcast.setAction("com.quavalia.frog.im.service.association_info_update");
                sendBroadcast(intentBroadcast);
                refreshView();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The rows' listeners are set before DetailsLoadTask fills in the association.
        if (this.association == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.linear_portrait:
                // Menu items come from the class_picture array and appear at the bottom, and
                // DetailsMenuItemListener handles the choice.
                AppUtils.showMenuDialog(this, getResources()
                        .getStringArray(R.array.class_picture), Gravity.BOTTOM, new DetailsMenuItemListener(this));
                break;
            case R.id.association_intro_divider:
                //编辑描述
                Bundle bundle = new Bundle();
                bundle.putSerializable(getString(R.string.class_string_key_associationbean), this.association);
                // Request code 101 matches the intro branch in onActivityResult.
                AppUtils.startActivityForResult(this, UpdateAssociationIntroduceActivity.class,
                        bundle, 101);
                break;
            case R.id.detail_name_layout:
                //变群名称
                Bundle bundle2 = new Bundle();
                // Only the id and current name are passed, not the whole bean, and the result
                // returns under request 100.
                bundle2.putString(
                        getString(R.string.class_string_key_associationid),
                        this.association.getAssociationId());
                bundle2.putString(
                        getString(R.string.class_string_key_associationname),
                        this.association.getAssociationName());
                AppUtils.startActivityForResult(this, SetAssociationNameActivity.class,
                        bundle2, 100);
                break;
            case R.id.association_admin_layout:
                // 显示群成员
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable(
                        getString(R.string.class_string_key_associationbean),
                        this.association);
                // Started without a result, so changes made on the admin screen do not come back
                // through onActivityResult.
                AppUtils.startActivity(this, AssociationAdminActivity.class, bundle3);
                break;
            case R.id.association_share_divider:
                // The dialog is given the image, id and name, and two more menu items are added
                // before it is shown.
                ShareDialog shareDialog1 = new ShareDialog("3", this, this.association.getAssociationImage(), this.association.getAssociationId(), this.association.getAssociationName());
                shareDialog1.addMenuItem(getString(R.string.common_mycollect_favorite), R.drawable.sharesdk_wechat_favorite);
                shareDialog1.addMenuItem(getString(R.string.common_mycollect_moment), R.drawable.sharesdk_wechat_moments);
                shareDialog1.show();
                break;
            case R.id.association_chat_records_divider:
                // 聊天记录
                Bundle bundle5 = new Bundle();
                // Chat records are looked up by the group's pub name, not by the association id.
                bundle5.putString(
                        getString(R.string.string_extra_group_id),
                        this.association.getGroupPubname());
                AppUtils.startActivity(this,
                        GroupChatRecord.class, bundle5);
                break;
            // The notice and other rows have listeners but no case here, so their taps land in
            // this branch and do nothing.
            default:
                break;
        }
    }
}
