/*
 * Group management screen built from a GroupBean passed in the intent. The portrait row opens a
 * bottom menu, the label row opens UpdateGroupLabelActivity for a result, and the shut-up row
 * opens GroupShutupActivity. onActivityResult drives the portrait flow. Request 1 crops the image
 * at TApplication.tempImagePath, request 2 crops a returned image into that path, and request 3
 * starts GroupAdminLoadTask. Request 100 shows the new label and broadcasts group_info_update.
 */
package com.quavalia.frog.im.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.GroupBean;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.ImageUtils;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;

import java.io.File;

/**
 * @ClassName: GroupAdminActivity
 * @Description:群管理
 */
public class GroupAdminActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 头像
     */
    ImageView portraitView;
    /**
     * 头像
     */
    private RelativeLayout portraitLayout;
    /**
     * 群信息
     */
    GroupBean groupInfo;
    /**
     * 群标签
     */
    private RelativeLayout labelLayout;
    /**
     * 群名称
     */
    private TextView groupNameView;
    /**
     * 群禁言
     */
    private RelativeLayout shutupLayout;

    String tempName;
    /**
     * Last label returned by the label editor. It starts empty.
     */
    private String updatedName = "";
    private TitleView titleView;

    static void updateGroupInfo(GroupAdminActivity activity, String field, String oldValue, String newValue) {
        // SaveGroupInfoTask receives the field name and the new value.
        new SaveGroupInfoTask(activity, field, newValue);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_group_admin;
    }

    @Override
    protected final void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupInfo = (GroupBean) bundle.getSerializable(getString(R.string.intent_key_data));
        }
    }

    @Override
    protected final void initListeners() {
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setTitleText(R.string.group_manages);
        findViewById(R.id.title_right);
        portraitLayout = (RelativeLayout) findViewById(R.id.portrait_layout);
        portraitView = (ImageView) findViewById(R.id.portrait_view);
        labelLayout = (RelativeLayout) findViewById(R.id.label_layout);
        groupNameView = (TextView) findViewById(R.id.label_text);
        findViewById(R.id.group_charge);
        findViewById(R.id.bid);
        shutupLayout = (RelativeLayout) findViewById(R.id.shutup_layout);
        findViewById(R.id.freeze);
        findViewById(R.id.manage_arrow);
        findViewById(R.id.total_number);
        // groupInfo is used without a null check, so the intent must carry the bean under
        // intent_key_data. The portrait loads only when a location is set; otherwise the view
        // stays as inflated.
        if (!TextUtils.isEmpty(groupInfo.getGroupLocation())) {
            ImageDisplay.display(portraitView, 0, groupInfo.getGroupLocation());
        }
        groupNameView.setText(groupInfo.getGroupLabel());
    }

    @Override
    protected final void loadData() {
    }

    @Override
    protected final void initData() {
        titleView.showBackButton();
        portraitLayout.setOnClickListener(this);
        labelLayout.setOnClickListener(this);
        shutupLayout.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode && RESULT_OK == resultCode) {
            // Request 1 reads the image already written at the shared temp path and crops it back
            // into that same path.
            Uri uri = Uri.fromFile(new File(TApplication.tempImagePath));
            // Crop size is the group_admin_item_height dimension in pixels.
            ImageUtils.cropImage(this, uri, TApplication.tempImagePath, getResources().getDimensionPixelOffset(R.dimen.group_admin_item_height));
        } else if (2 == requestCode && RESULT_OK == resultCode) {
            // Request 2 takes the image URI from the result intent. data is not null-checked, so
            // this result must carry one.
            ImageUtils.cropImage(this, data.getData(), TApplication.tempImagePath, getResources().getDimensionPixelOffset(R.dimen.group_admin_item_height));
        } else if (3 == requestCode && RESULT_OK == resultCode) {
            // 头像设置
            new GroupAdminLoadTask(this);
        } else if (requestCode == 100 && RESULT_OK == resultCode && data != null) {
            // 群标签设置
            updatedName = data.getStringExtra(getString(R.string.intent_key_group_label));
            // Shows the new label immediately, then broadcasts so that receivers of
            // group_info_update can reload. The broadcast carries no extras.
            groupNameView.setText(updatedName);
            Intent intent = new Intent();
            intent.setAction("com.quavalia.frog.im.service.group_info_update");
            sendBroadcast(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // A fresh bundle is built on every click. The portrait case does not use it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.portrait_layout:
                // 头像设置
                AppUtils.showMenuDialog(this, getResources().getStringArray(R.array.group_portrait_menu), android.view.Gravity.BOTTOM, new GroupAdminMenuListener(this));
                break;
            case R.id.label_layout:
                // 群标签设置
                bundle.putString(getString(R.string.intent_key_group_number), groupInfo.getGroupAdmin());
                AppUtils.startActivityForResult(this, UpdateGroupLabelActivity.class, bundle, 100);
                break;
            case R.id.shutup_layout:
                // 群禁言
                bundle.putString(getString(R.string.intent_key_group_number), groupInfo.getGroupAdmin());
                AppUtils.startActivity(this, GroupShutupActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}
