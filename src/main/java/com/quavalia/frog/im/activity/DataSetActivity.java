/*
 * Settings screen for a circle's name and for whether text chat is allowed. It reads the group id,
 * user id and name from the intent, then starts LoadCirclePermissionTask once the views are bound.
 * The name row opens SetNotNameActivity for a result. The two check boxes start
 * SetCirclePermissionTask with "0" or "1". A returned name is shown, saved through
 * GroupDataRunnable, and passed back to the caller together with the user id.
 */
package com.quavalia.frog.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.user.AccountApi;
import com.quavalia.frog.system.view.TitleView;

/**
 * @ClassName: DataSetActivity
 * @Description:圈子资料设置
 */
public class DataSetActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 名称
     */
    TextView nameText;
    /**
     * 修改名称
     */
    private RelativeLayout nameLayout;
    /**
     * 是否可以文字聊天开关
     */
    CheckBox offCheckBox;
    /**
     * 是否可以文字聊天开关
     */
    CheckBox onCheckBox;

    String groupId;
    /**
     * Empty defaults keep these fields non-null when the intent has no extras. Bundle.getString
     * with a default also yields "" for missing keys.
     */
    String userId = "";
    String groupName = "";

    AccountApi settingsStore;
    private TitleView titleView;

    /**
     * 设置文字聊天权限
     */
    private void updateSetting(String state) {
        // Every tap starts a new task, so quick repeated taps start several tasks.
        new SetCirclePermissionTask(this, state);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_data_set;
    }

    @Override
    protected final void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getString(getString(R.string.intent_key_rosterid), "");
            userId = bundle.getString(getString(R.string.intent_key_id), "");
            groupName = bundle.getString(getString(R.string.intent_key_chatobject_jid), "");
        }
    }

    @Override
    protected final void initListeners() {
        settingsStore = new AccountApi();
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setTitleText(R.string.activity_member_setting_remark);
        nameLayout = (RelativeLayout) findViewById(R.id.circle_info_set);
        nameText = (TextView) findViewById(R.id.circle_info_text);
        offCheckBox = (CheckBox) findViewById(R.id.check_off);
        onCheckBox = (CheckBox) findViewById(R.id.check_on);
        new LoadCirclePermissionTask(this);
    }

    @Override
    protected final void loadData() {
    }

    @Override
    protected final void initData() {
        titleView.showBackButton();
        offCheckBox.setOnClickListener(this);
        onCheckBox.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the rename screen. data is read without a null check, so that screen must
        // return an intent carrying the new name whenever it reports RESULT_OK.
        if (1 == requestCode && RESULT_OK == resultCode) {
            // 修改群名称
            String newName = data.getStringExtra(getString(R.string.intent_key_data));
            nameText.setText(newName);
            // The label updates at once, while the save runs through AppUtils.execute.
            AppUtils.execute(new GroupDataRunnable(this, newName));

            Intent intent = new Intent();
            intent.putExtra(getString(R.string.intent_key_name), newName);
            intent.putExtra(getString(R.string.intent_key_id), userId);
            // Lets the caller update its own copy of the name. A later rename before leaving
            // replaces this result.
            setResult(RESULT_OK, intent);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_info_set:
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.intent_key_rosterid), groupId);
                // Passes the name currently shown, so after one rename the editor reopens with the
                // new name.
                bundle.putString(getString(R.string.intent_key_name), nameText.getText().toString());
                AppUtils.startActivityForResult(this, SetNotNameActivity.class, bundle, 1);
                break;
            case R.id.check_off:
                // check_off sends "0" and check_on sends "1". The boxes' own checked state is not
                // read here.
                updateSetting("0");
                break;
            case R.id.check_on:
                updateSetting("1");
                break;
            default:
                break;
        }
    }
}
