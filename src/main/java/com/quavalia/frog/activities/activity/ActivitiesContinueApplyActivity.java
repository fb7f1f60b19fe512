/*
 * Runs the renewal screen. It reads the activity and a list of ID card numbers from the intent,
 * then builds its rows from the apply screen's static activities list. People whose number is in
 * that list go first and keep their selection; the rest follow, deselected. continueCount records
 * how many came first. Editing a row returns under request 101, which replaces that row and copies
 * the edits into matching entries of the apply screen's list, and confirming starts
 * ContinueApplyTask. ActivitiesApplyActivity must have filled its static list before this screen
 * opens.
 */
package com.quavalia.frog.activities.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.adapter.ContinueApplyAdapter;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.activities.bean.ActivitiesBean;
import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.view.TitleView;

import java.util.ArrayList;

/** 续费 */
public class ActivitiesContinueApplyActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Number of leading rows in continueUsers that were matched against userIds.
     */
    public static int continueCount = 0;// 续费用户个数
    private TitleView titleView;// 标题
    private ListView listView;// 联系人列表
    /**
     * Holds the same UserBean objects as the apply screen's list, so flag changes made here also
     * show there.
     */
    public static ArrayList<UserBean> continueUsers = null;// 续费用户列表
    public static ArrayList<UserBean> allUsers = null;// 不在已有名单中的用户
    private ArrayList<UserBean> selectedUsers = null;// 已在名单中的用户
    private Button confirmButton;// 确定按钮
    private Button cancelButton;// 取消按钮
    private ContinueApplyAdapter continueAdapter;// 续费适配器
    ActivitiesBean activityInfo;// 活动内容实体类
    ActivityApi activityApi;// 活动接口API
    int selectedIndex = -1;// 选中的位置
    /**
     * ID card numbers from the intent, matched against getIdcardOriginal.
     */
    private ArrayList<String> userIds;// 续费用户ID列表

    static void handleApplyResult(ActivitiesContinueApplyActivity activity, OrderBean result) {
        new ContinueApplyResultTask(activity, result);
    }

    /**
     * Example: for people A, B and C with numbers 1, 2 and 3, and userIds holding only 2, B goes
     * to selectedUsers and A and C are deselected into allUsers. continueCount is then 1 and the
     * rows read B, A, C.
     */
    private void populateList() {

        for (int i = 0; i < ActivitiesApplyActivity.activities.size(); i++) {
            if (!userIds.contains(ActivitiesApplyActivity.activities.get(i)
                    .getIdcardOriginal())) {
                // This changes the shared object, so these people also show as deselected back on
                // the apply screen.
                ActivitiesApplyActivity.activities.get(i).setSelect(false);
                allUsers.add(ActivitiesApplyActivity.activities.get(i));
            } else {
                selectedUsers.add(ActivitiesApplyActivity.activities.get(i));
            }
        }
        // Set before the rows are merged, so it counts only the people matched by number.
        continueCount = selectedUsers.size();
        continueUsers.addAll(selectedUsers);
        continueUsers.addAll(allUsers);
        continueAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_activities_continue_apply;
    }

    @Override
    protected void initViews() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            activityInfo = (ActivitiesBean) extras
                    .getSerializable(getString(R.string.activities));
            userIds = extras.getStringArrayList(getString(R.string.uNames));
        }
    }

    @Override
    protected void initListeners() {
        activityApi = null;
        activityApi = new ActivityApi();
        continueUsers = null;
        continueUsers = new ArrayList<UserBean>();
        allUsers = null;
        allUsers = new ArrayList<UserBean>();
        selectedUsers = null;
        selectedUsers = new ArrayList<UserBean>();

        findViewById(R.id.root_layout);

        listView = (ListView) findViewById(R.id.continue_apply_list);
        titleView = (TitleView) findViewById(R.id.title_layout);
        titleView.setTitleText(R.string.back);
        confirmButton = (Button) findViewById(R.id.confirm);
        cancelButton = (Button) findViewById(R.id.cancel);

        // The adapter gets continueUsers itself, so populateList fills that list in place and then
        // refreshes.
        continueAdapter = new ContinueApplyAdapter(this, continueUsers);
        listView.setAdapter(continueAdapter);
        populateList();
    }

    @Override
    protected void initData() {
        titleView.showBackButton();
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        listView.setOnItemClickListener(new ContinueItemClickListener(this));
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request 3 success is passed up without data, and this screen closes.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (requestCode == 101
                && resultCode == Activity.RESULT_OK && data != null) {

            // Requires selectedIndex to point at the row being edited; the old row is removed
            // before the new one goes in at the same place.
            continueUsers.remove(selectedIndex);
            Bundle item = data.getExtras();
            UserBean activitiesItem = (UserBean) item.getSerializable(getString(R.string.intent_user));
            continueUsers.add(selectedIndex, activitiesItem);
            continueAdapter.notifyDataSetChanged();
            // Every entry in the apply screen's list with the same ID card number gets the edited
            // fields, so both screens show the change.
            for (int i = 0; i < ActivitiesApplyActivity.activities.size(); i++) {
                if (ActivitiesApplyActivity.activities.get(i).getIdcardOriginal()
                        .equals(activitiesItem.getIdcardOriginal())) {
                    ActivitiesApplyActivity.activities.get(i).setName(activitiesItem.getName());
                    ActivitiesApplyActivity.activities.get(i).setSex(activitiesItem.getSex());
                    ActivitiesApplyActivity.activities.get(i).setPhone(activitiesItem.getPhone());
                    ActivitiesApplyActivity.activities.get(i).setCardType(activitiesItem.getCardType());
                    ActivitiesApplyActivity.activities.get(i).setSize(
                            activitiesItem.getSize());
                    ActivitiesApplyActivity.activities.get(i).setIdcardOriginal(activitiesItem.getIdcardOriginal());
                }
            }

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // Creates ContinueApplyTask for this screen.
                new ContinueApplyTask(this);
                break;
            case R.id.cancel:
                finish();
                break;
            default:
                break;
        }
    }

}
