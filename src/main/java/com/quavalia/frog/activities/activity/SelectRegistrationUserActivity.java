/*
 * Lets the user pick registration users from a list shown through SelectUserAdapter and held in
 * the static selectedUsers. A full-size loading view sits under the title until removeLoadingView
 * takes it out. loadData starts SelectUserLoadTask, while item clicks and the title's OK button go
 * to their own listeners. When an edit returns with request code 101, the edited user replaces the
 * row at editIndex. Its fields are also copied into matching entries of
 * ActivitiesApplyActivity.activities.
 */
package com.quavalia.frog.activities.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.adapter.SelectUserAdapter;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.user.AccountApi;
import com.quavalia.frog.system.view.TitleView;

import java.util.ArrayList;

public class SelectRegistrationUserActivity extends BaseActivity {
    private TitleView titleView;

    private ListView listView;

    /**
     * Static so that other classes can read the selection. initListeners replaces it with a new
     * empty list each time the screen is set up.
     */
    public static ArrayList<UserBean> selectedUsers;

    SelectUserAdapter adapter;

    AccountApi helper;

    View footerView;

    /**
     * Row being edited. onActivityResult removes and reinserts at this index, so it must be a
     * valid position by then; -1 would make remove throw.
     */
    int editIndex = -1;

    RelativeLayout rootLayout;

    static void removeLoadingView(SelectRegistrationUserActivity activity, View view) {
        activity.rootLayout.removeView(view);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_select_registration_user_info;
    }

    @Override
    protected final void initViews() {
    }

    @Override
    protected final void initListeners() {
        helper = new AccountApi();
        selectedUsers = new ArrayList<UserBean>();
        rootLayout = (RelativeLayout) findViewById(R.id.container_layout);
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setTitleText(R.string.title_select_regitration_user_info);
        listView = (ListView) findViewById(R.id.user_info_list);
        adapter = new SelectUserAdapter(this, selectedUsers);
        listView.setAdapter(adapter);
        footerView = createLoadingView();
        // -1 is MATCH_PARENT for both dimensions, so the loading view covers everything below the
        // title.
        LayoutParams layoutParams = new LayoutParams(-1, -1);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.title_view);
        rootLayout.addView(footerView, layoutParams);
    }

    @Override
    protected final void initData() {
        titleView.showBackButton();
        titleView.setRightButton(getString(R.string.ok), new SelectUserConfirmClickListener(this));
        listView.setOnItemClickListener(new SelectUserItemClickListener(this));

    }

    @Override
    protected final void loadData() {
        new SelectUserLoadTask(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && Activity.RESULT_OK == resultCode) {
            if (data != null) {
                // Starts a reload, then swaps the returned user into position editIndex and
                // redraws.
                new SelectUserLoadTask(this);
                selectedUsers.remove(editIndex);
                UserBean user = (UserBean) data.getExtras().getSerializable(
                        getString(R.string.intent_user));
                selectedUsers.add(editIndex, user);
                adapter.notifyDataSetChanged();
                // Entries in the shared apply list are matched by the original ID card number. An
                // edit that changed that number finds no entry to update.
                for (int i = 0; i < ActivitiesApplyActivity.activities.size(); i++) {
                    if (ActivitiesApplyActivity.activities.get(i).getIdcardOriginal()
                            .equals(user.getIdcardOriginal())) {
                        ActivitiesApplyActivity.activities.get(i).setName(user.getName());
                        ActivitiesApplyActivity.activities.get(i).setSex(user.getSex());
                        ActivitiesApplyActivity.activities.get(i).setPhone(user.getPhone());
                        ActivitiesApplyActivity.activities.get(i).setSize(user.getSize());
                        ActivitiesApplyActivity.activities.get(i).setCardType(user.getCardType());
                        ActivitiesApplyActivity.activities.get(i).setIdcardOriginal(
                                user.getIdcardOriginal());
                    }
                }
            }
        }
    }
}
