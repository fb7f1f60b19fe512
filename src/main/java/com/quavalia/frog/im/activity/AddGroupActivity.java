/*
 * Shows one group's details and lets the user ask to join it. initViews reads the group id from
 * the launch extras. initListeners finds the views and lays a loading view over everything below
 * the title. loadData starts a JoinGroupTask with this activity. The static helpers fill the
 * header from groupInfo and remove a view from the root layout, and refreshMembers draws the
 * member avatars. Tapping the add button shows a loading dialog and broadcasts an addgroup
 * request, and the matching sendresult broadcast closes the dialog and shows a toast.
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

import com.quavalia.frog.R;
import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.im.bean.GroupBean;
import com.quavalia.frog.im.service.ConnectionManager;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;

import java.util.ArrayList;

public class AddGroupActivity extends BaseActivity implements View.OnClickListener {
    private TitleView titleView;
    /**
     * Created in initListeners; the shown methods never call it.
     */
    GroupApi groupManager;
    String groupId;
    /**
     * Not set by any shown method, yet showGroupInfo, refreshMembers and onClick all dereference
     * it, so it must be loaded before any of them runs.
     */
    GroupBean groupInfo;
    /**
     * Starts as an empty list in initListeners and is replaced by the group's own list in
     * refreshMembers.
     */
    ArrayList<UserBean> members;

    ImageView groupAvatar;
    TextView groupName;
    TextView creatorName;
    TextView createDate;
    TextView memberCount;
    private LinearLayout memberAvatarContainer;
    TextView groupDescription;
    private Button addButton;
    /**
     * The loading view added in initListeners, sized to fill the root layout under the title bar.
     */
    View contentView;
    RelativeLayout rootLayout;

    /**
     * Takes the activity as a parameter, so any holder of the activity can drop a view, such as
     * the loading view, from the root layout.
     */
    static void removeLoadingView(AddGroupActivity activity, View view) {
        activity.rootLayout.removeView(view);
    }

    // Fills the header views with the loaded group's details
    static void showGroupInfo(AddGroupActivity activity) {
        ImageDisplay.display(activity.groupAvatar, 0, activity.groupInfo.getGroupLocation());
        activity.groupName.setText(activity.groupInfo.getGroupName());
        activity.creatorName.setText(activity.getString(R.string.group_mark));
        activity.createDate.setText(activity.getString(R.string.build_time));
        activity.groupDescription.setText(activity.groupInfo.getGroupDescribe());
        activity.creatorName.setText(activity.getString(R.string.group_mark)
                + activity.groupInfo.getGroupAdmin());
        // getGroupOwner is parsed as epoch milliseconds, so it must be a numeric string or
        // Long.valueOf throws NumberFormatException; a value of 0 would format as the epoch day in
        // the device's zone.
        activity.createDate.setText(activity.getString(R.string.build_time)
                + DateUtils.formatTime(Long.valueOf(activity.groupInfo.getGroupOwner()).longValue(),
                        "yyyy-MM-dd"));
        // The count reflects whatever list members holds now: called before refreshMembers it
        // shows 0, from the empty list made in initListeners.
        activity.memberCount.setText(String.format(activity.getString(R.string.group_member_number),
                Integer.valueOf(activity.members.size())));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_detailgroup;
    }

    @Override
    protected final void handleBroadcast(Context context, Intent intent) {
        // Only this result action is handled here. It closes the dialog opened in onClick, and a
        // missing success extra counts as failure because the default is false.
        if ("com.quavalia.frog.im.service.IMService.sendresult".equals(intent.getAction())) {
            LoadingDialog.dismissLoading();
            boolean isSucceed = intent.getBooleanExtra(
                    getString(R.string.server_result_issuccess), false);
            AppHelper.showToast(this, isSucceed ? getString(R.string.sendsuccess)
                    : getString(R.string.sendfailure));
        }
        // Called for every action so the base class still sees broadcasts this screen ignores.
        super.handleBroadcast(context, intent);
    }

    @Override
    protected final void initViews() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // With no extras, groupId stays null.
        if (bundle != null) {
            groupId = bundle.getString(getString(R.string.group_id));
        }
    }

    @Override
    protected final void initListeners() {
        groupManager = new GroupApi();
        members = new ArrayList<UserBean>();
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setTitleText(R.string.detailgroup_title);
        rootLayout = (RelativeLayout) findViewById(R.id.layout_root);

        groupAvatar = (ImageView) findViewById(R.id.image_groupavatar);
        groupName = (TextView) findViewById(R.id.text_groupname);
        creatorName = (TextView) findViewById(R.id.text_creatorname);
        createDate = (TextView) findViewById(R.id.text_createdate);
        memberCount = (TextView) findViewById(R.id.text_membercount);
        memberAvatarContainer = (LinearLayout) findViewById(R.id.layout_memberavatar);
        findViewById(R.id.group_btn_notice);
        findViewById(R.id.group_btn_photo);
        findViewById(R.id.group_btn_activities);
        findViewById(R.id.relative_group_card);

        groupDescription = (TextView) findViewById(R.id.text_groupdescription);
        addButton = (Button) findViewById(R.id.btn_add);
        // The loading view is added last, so it is drawn over the detail views; BELOW needs
        // title_view to be a direct child of rootLayout.
        contentView = createLoadingView();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, R.id.title_view);
        rootLayout.addView(contentView, params);
    }

    @Override
    protected final void initData() {
        titleView.showBackButton();
        addButton.setOnClickListener(this);
    }

    @Override
    protected final void loadData() {
        new JoinGroupTask(this);
    }

    public final void refreshMembers() {
        // Old avatars are removed first so repeated calls don't stack duplicate rows.
        memberAvatarContainer.removeAllViews();
        members.clear();
        // members now points at the group's own list, or a new empty list when the group has none.
        // If it is empty, no avatars are drawn.
        members = groupInfo.getMembers() != null ? groupInfo.getMembers()
                : new ArrayList<UserBean>();
        if (members != null && members.size() > 0) {
            for (int i = 0; i < members.size(); i++) {
                // At most five avatars are drawn: with 8 members only indexes 0 to 4 get views,
                // with 3 members all three do.
                if (i < (members.size() > 5 ? 5 : members.size())) {
                    ImageView imageView = new ImageView(this);
                    // The same dimension sets both width and height, so each avatar is a square,
                    // and the image is loaded at that size.
                    int memberAvataSize = getResources()
                            .getDimensionPixelOffset(
                                    R.dimen.detailgroup_memberavatar_size);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            memberAvataSize, memberAvataSize);
                    layoutParams.rightMargin = getResources()
                            .getDimensionPixelOffset(
                                    R.dimen.detailgroup_memberavatar_margin);
                    imageView.setLayoutParams(layoutParams);
                    // If g.a returns false for the portrait, that portrait is loaded; otherwise
                    // the default portrait drawable is shown.
                    if (!com.github.mikephil.charting.charts.g.a(members.get(i).getPortrait())) {
                        ImageDisplay.display(imageView, memberAvataSize,
                                members.get(i).getPortrait());
                    } else {
                        imageView.setImageResource(R.drawable.user_portrait_default);
                    }
                    memberAvatarContainer.addView(imageView);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                // This dialog stays up until handleBroadcast receives the sendresult action.
                LoadingDialog.showLoading(this,
                        getString(R.string.searchfriend_wait));
                Intent msgIntent = new Intent();
                msgIntent.setAction("com.quavalia.frog.im.service.addgroup");
                msgIntent.putExtra(
                        TApplication.appContext
                                .getString(R.string.putextra_groupid),
                        groupInfo.getGroupId());
                // The group JID is built as remark, "@", then the live connection's service name,
                // e.g. remark "r1" and service "svc" give "r1@svc"; ConnectionManager.connection
                // must be non-null here.
                msgIntent
                        .putExtra(
                                TApplication.appContext
                                        .getString(R.string.putextra_groupjid),
                                groupInfo.getGroupRemark()
                                        + "@"
                                        + ConnectionManager.connection
                                                .getServiceName());
                msgIntent
                        .putExtra(
                                TApplication.appContext
                                        .getString(R.string.putextra_groupname),
                                groupInfo.getGroupName());
                msgIntent.putExtra(
                        TApplication.appContext
                                .getString(R.string.putextra_grouplocation),
                        groupInfo.getGroupLocation());
                // The request goes out as a broadcast rather than a direct call; the outcome comes
                // back through the sendresult action.
                sendBroadcast(msgIntent);
                break;
            default:
                break;
        }
    }
}
