/*
 * Settings page. Rows open LocalWebActivity (service type 1, privacy type 2), and the push check
 * box saves "1" or "0" through SaveConfigTask. The clear-cache row creates SettingRequestTask, and
 * the logout row opens a confirm dialog handled by LogoutListener. The version line shows the
 * device id. userInfo and appConfig are created in initListeners and are package-visible for the
 * helper tasks; SaveConfigTask reads userInfo. showUpdateDialog puts an UpdateDialogView for a
 * given version into a CustomDialog and shows it.
 */
package com.quavalia.frog.system.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.VersionBean;
import com.quavalia.frog.system.image.JsonUtils;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.user.Initializer;
import com.quavalia.frog.system.user.VersionChecker;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.view.UpdateDialogView;
import com.quavalia.frog.system.widget.CustomDialog;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private TitleView titleView;

    private RelativeLayout privacyRow;

    private RelativeLayout serviceRow;

    private RelativeLayout aboutRow;

    private RelativeLayout cacheRow;
    private RelativeLayout logoutRow;
    private TextView versionText;
    private CheckBox pushCheckBox;

    Initializer userInfo;
    /**
     * 辅助任务
     */
    VersionChecker appConfig;

    public SettingActivity() {
        new JsonUtils();
    }

    /**
     * 显示版本更新对话框
     */
    static void showUpdateDialog(SettingActivity activity, VersionBean version) {
        CustomDialog dialog = new CustomDialog(activity);
        // The dialog itself is handed to its content view along with the version.
        dialog.setDialogContent(new UpdateDialogView(activity, version, dialog), false);
        dialog.show();
    }

    /**
     * 保存推送设置
     * 
     * @param state
     */
    private void saveSetting(String state) {
        new SaveConfigTask(this, state);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected final void initViews() {
    }

    @Override
    protected final void initListeners() {
        appConfig = new VersionChecker();
        userInfo = new Initializer();
        titleView = (TitleView) findViewById(R.id.own_title);
        titleView.setTitleText(R.string.setting_title);
        findViewById(R.id.setting_top_rel);

        serviceRow = (RelativeLayout) findViewById(R.id.setting_service_rel);
        aboutRow = (RelativeLayout) findViewById(R.id.setting_about_rel);
        privacyRow = (RelativeLayout) findViewById(R.id.setting_privacy_rel);

        cacheRow = (RelativeLayout) findViewById(R.id.setting_clear_cache);
        versionText = (TextView) findViewById(R.id.setting_version_text);
        logoutRow = (RelativeLayout) findViewById(R.id.setting_logout_rel);
        versionText.setText(String.format(getString(R.string.setting_device_id), TApplication.deviceId));

        pushCheckBox = (CheckBox) findViewById(R.id.setting_push_btn);
        // When g.a returns false for the stored value, "1" ticks the box and any other value
        // clears it. Otherwise the box keeps its layout default.
        if (!g.a(TApplication.dataManager.getIsVoice())) {
            if ("1".equals(TApplication.dataManager.getIsVoice())) {
                pushCheckBox.setChecked(true);
            } else {
                pushCheckBox.setChecked(false);
            }
        }

        // initData is called directly here. If it is also called elsewhere, setOnClickListener
        // replaces each listener rather than adding a second one.
        initData();
    }

    @Override
    protected final void initData() {
        titleView.showBackButton();

        serviceRow.setOnClickListener(this);
        aboutRow.setOnClickListener(this);
        privacyRow.setOnClickListener(this);
        cacheRow.setOnClickListener(this);
        pushCheckBox.setOnClickListener(this);
        logoutRow.setOnClickListener(this);
    }

    @Override
    protected final void loadData() {
        // Calling loadData closes this page.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_service_rel:
                Bundle data = new Bundle();
                data.putInt("type", 1);
                AppUtils.startActivity(this, LocalWebActivity.class, data);
                break;
            case R.id.setting_privacy_rel:
                Bundle data2 = new Bundle();
                data2.putInt("type", 2);
                AppUtils.startActivity(this, LocalWebActivity.class, data2);
                break;
            case R.id.setting_push_btn:
                // A check box toggles before its click listener runs, so isChecked already shows
                // the new state: ticking sends "1", unticking sends "0".
                if (pushCheckBox.isChecked()) {
                    saveSetting("1");
                } else {
                    saveSetting("0");
                }
                break;
            case R.id.setting_clear_cache:
                new SettingRequestTask(this);
                break;
            case R.id.setting_logout_rel:
                // Nothing is cleared here; LogoutListener does the work only if the user confirms.
                AppUtils.showConfirmDialog(this, this.getString(R.string.sys_hint), this.getString(R.string.logout_message),
                        new LogoutListener(this));
                break;
            default:
                break;
        }
    }

}
