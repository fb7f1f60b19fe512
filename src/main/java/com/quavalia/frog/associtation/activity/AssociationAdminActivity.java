/*
 * Admin screen for one association, which receives the whole AssociationBean in the intent extras.
 * It shows the avatar and intro, opens a bottom popup from the avatar row, and opens the edit
 * screen from the intro row. Avatar replacement runs as a chain of activity results. Results for
 * request codes 1 and 2, camera and album by their comments, are cropped into the shared temp
 * image path. A successful crop, code 3, starts AdminInfoTask.
 */
package com.quavalia.frog.associtation.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.associtation.bean.AssociationBean;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.ImageUtils;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.FirstRadioGroupView;
import com.quavalia.frog.system.view.TitleView;

import java.io.File;

/**
 * 学会管理页面
 */
public class AssociationAdminActivity extends BaseActivity implements View.OnClickListener {

    private TitleView titleView = null;

    /**
     * 布局的根
     */
    private LinearLayout anchorLayout = null;

    /**
     * 头像修改的布局
     */
    private RelativeLayout avatarLayout = null;

    /**
     * 头像图片
     */
    ImageView avatarImage = null;

    /**
     * 名称
     */
    private TextView nameText = null;

    /**
     * 学会实体
     */
    AssociationBean association = null;

    /**
     * 头像临时路径
     */
    String imagePath = "";

    @Override
    protected final int getLayoutId() {
        return R.layout.association_admin_layout;
    }

    @Override
    protected final void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // initListeners reads association right away, so the launching intent has to carry the
            // bean under this key.
            this.association = (AssociationBean) bundle
                    .getSerializable(getString(R.string.class_string_key_associationbean));
        }
    }

    @Override
    protected final void initListeners() {
        this.titleView = (TitleView) findViewById(R.id.title);
        this.anchorLayout = (LinearLayout) findViewById(R.id.detail_anchorpoint_layout);
        this.avatarLayout = (RelativeLayout) findViewById(R.id.detail_portrait_layout);
        this.avatarImage = (ImageView) findViewById(R.id.detail_portrait_image);
        findViewById(R.id.relative_association_address);
        findViewById(R.id.relative_association_silent);
        findViewById(R.id.cb_member_title);
        findViewById(R.id.relative_association_authentication);
        findViewById(R.id.association_txt_admin_authentication);
        findViewById(R.id.association_intro_divider);
        this.nameText = (TextView) findViewById(R.id.detail_name_text);
        this.titleView.setTitleText(R.string.class_string_common_group_admin_title);
        // Avatar and text are filled from the bean here, before initData adds the click handling.
        ImageDisplay.display(this.avatarImage, 0,
                this.association.getAssociationImage());
        // nameText is given the association's intro, not its name.
        this.nameText.setText(this.association.getAssociationIntro());
    }

    @Override
    protected final void initData() {
        this.titleView.showBackButton();
        this.avatarLayout.setOnClickListener(this);
        // The view is looked up again instead of being kept in a field, and its taps go to the
        // edit-screen case in onClick.
        findViewById(R.id.association_intro_divider).setOnClickListener(this);
    }

    @Override
    protected final void loadData() {
    }

    /**
     * 加载管理员列表
     */
    public final void loadAdminList() {
        new AdminUpdateTask(this);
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
                // The camera result is read from the temp path and cropped back into the same
                // file. The output size comes from the default_image dimension.
                ImageUtils.cropImage(this,
                        Uri.fromFile(new File(TApplication.tempImagePath)),
                        TApplication.tempImagePath, getResources()
                                .getDimensionPixelOffset(R.dimen.default_image));
            }
        } else if (2 == requestCode) {
            // 相册
            if (Activity.RESULT_OK == resultCode) {
                // Album results arrive as a URI in data, and the crop output still goes to the
                // temp path, so both routes leave the cropped image in the same place.
                ImageUtils.cropImage(this, data.getData(),
                        TApplication.tempImagePath, getResources()
                                .getDimensionPixelOffset(R.dimen.default_image));
            }
        } else if (3 == requestCode) {
            // 裁剪
            if (Activity.RESULT_OK == resultCode) {
                // A successful crop means the temp image now holds the new avatar, and the task is
                // handed this activity.
                new AdminInfoTask(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_portrait_layout:
                FirstRadioGroupView firstRadioGroupView = new FirstRadioGroupView(this);
                // The popup spans the full width and wraps its content's height.
                final PopupWindow popupWindow = new PopupWindow(
                        firstRadioGroupView, LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The listener is given the popup as well as this activity.
                firstRadioGroupView
                        .setOnCheckedChangeListener(new AdminMenuCheckedListener(this, popupWindow));
                // A background drawable is set because the platform popup needs one before outside
                // touches can dismiss it, together with the two flags below.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                // The popup is anchored to the root layout and shown at the bottom with no offset.
                popupWindow.showAtLocation(this.anchorLayout, Gravity.BOTTOM, 0,
                        0);
                break;
            case R.id.association_intro_divider:
                Bundle bundle = new Bundle();
                // The same bean received in the extras is passed on under the same key.
                bundle.putSerializable(
                        getString(R.string.class_string_key_associationbean),
                        this.association);
                AppUtils.startActivity(this, AssociationEditActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}
