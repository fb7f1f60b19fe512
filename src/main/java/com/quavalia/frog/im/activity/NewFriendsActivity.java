/*
 * Lists incoming friend requests in a ListView, through a NotificationAdapter over friendRequests,
 * and updates entries as the IM service reports verification results. initListeners builds the
 * header item, the adapter and the lists, then starts three loads: NewFriendsLoadTask on the
 * shared thread pool, and FriendListLoadTask and NewFriendsSyncTask through AppUtils.execute.
 * Result broadcasts set the request at the position they carry to state "3" and refresh the
 * adapter. A sent verification also sets RESULT_OK with the newfriendisadd flag.
 */
package com.quavalia.frog.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.adapter.NotificationAdapter;
import com.quavalia.frog.im.bean.NoticeBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.sns.message.ListItemViewFactory;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;

import java.util.ArrayList;

public class NewFriendsActivity extends BaseActivity {

    LinearLayout containerLayout;
    ListView friendListView;
    private boolean friendAdded;
    private View loadingView;
    private TitleView titleBar;
    NotificationAdapter friendAdapter;
    public ArrayList<String> selectedFriendIds;
    ArrayList<NoticeBean> friendRequests;
    /**
     * Built at construction time, so it already exists when initListeners starts the tasks;
     * FriendsClearHandler receives this activity.
     */
    Handler handler = new FriendsClearHandler(this);

    ChatDao imManager;


    public NewFriendsActivity() {
        super();
    }

    /**
     * Runs NewFriendsClearTask off the main thread.
     */
    static void submitSelection(NewFriendsActivity activity) {
        AppUtils.execute(new NewFriendsClearTask(activity));
    }

    /**
     * Constructing the task is the whole call; it gets the application thread pool.
     */
    final void loadFriendRequests() {
        new NewFriendsLoadTask(this, TApplication.threadPool);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_new_friends;
    }

    @Override
    protected final void handleBroadcast(final Context context, final Intent intent) {
        // A verify request shows a cancelable loading dialog, which the success and response
        // branches below dismiss.
        if(intent.getAction().equals("com.quavalia.frog.im.service.IMService.verifyfriend")) {
            LoadingDialog.showLoadingCancelable(this, this.getString(R.string.common_loading), true);
        }
        else if(intent.getAction().equals("com.quavalia.frog.im.service.IMService.sendverifysuccess")) {
            LoadingDialog.dismissLoading();
            // The position defaults to 0 when the extra is missing, so the first request is
            // updated. A position at or past the list size makes get throw
            // IndexOutOfBoundsException.
            int position = intent.getIntExtra(this.getString(R.string.intent_key_message_position), 0);
            this.friendRequests.get(position).setState("3");
            this.friendAdapter.notifyDataSetChanged();
            AppHelper.showToast(this, this.getString(R.string.success_send));
            this.friendAdded = true;
            // Once any verification succeeds, the result stays RESULT_OK with the flag true for
            // the rest of this screen.
            this.setResult(-1, new Intent().putExtra("newfriendisadd", this.friendAdded));
        }
        else if(intent.getAction().equals("com.quavalia.frog.im.service.receiveresponse")) {
            LoadingDialog.dismissLoading();
            // A false or missing boolean only dismisses the loading dialog and leaves every
            // request as it was.
            if(intent.getBooleanExtra(this.getString(R.string.common_boolean), false)) {
                int pos = intent.getIntExtra(this.getString(R.string.common_pos), 0);
                this.friendRequests.get(pos).setState("3");
                this.friendAdapter.notifyDataSetChanged();
                AppHelper.showToast(this, this.getString(R.string.request_response));
            }
        }
        super.handleBroadcast(context, intent);
    }

    @Override
    protected final void initViews() {

    }

    @Override
    protected final void initListeners() {
        new ListItemViewFactory();
        // The header item is built with the application context and added to containerLayout once
        // the views are found.
        this.loadingView = ListItemViewFactory.createItemView(this.getApplicationContext(), R.drawable.icon_friends, this.getString(R.string.friends_sidebar_text), this.getString(R.string.contact_friend), 0, null);
        this.imManager = new ChatDao();
        this.friendRequests = new ArrayList<NoticeBean>();
        this.selectedFriendIds = new ArrayList<String>();
        this.titleBar = (TitleView)this.findViewById(R.id.title_bar);
        this.friendListView = (ListView)this.findViewById(R.id.pull_refresh_list);
        this.containerLayout = (LinearLayout)this.findViewById(R.id.container_layout);
        this.containerLayout.addView(this.loadingView);
        this.friendAdded = false;
        this.titleBar.setTitle(this.getString(R.string.new_friends_text));
        // The adapter wraps friendRequests itself, so tasks that change that list show their
        // changes after notifyDataSetChanged.
        this.friendAdapter = new NotificationAdapter(this, this.friendRequests);
        this.friendListView.setAdapter(this.friendAdapter);
        this.loadFriendRequests();
        AppUtils.execute(new FriendListLoadTask(this));
        AppUtils.execute(new NewFriendsSyncTask(this));
    }


    @Override
    protected final void initData() {
        this.titleBar.showBackButton();
        // The "add" title button opens its dialog through NewFriendsDialogClickListener.
        this.titleBar.setRightButton(this.getString(R.string.add), new NewFriendsDialogClickListener(this));
    }

    @Override
    protected final void loadData() {
    }
}
