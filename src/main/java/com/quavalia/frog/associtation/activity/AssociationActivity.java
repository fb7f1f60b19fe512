/*
 * Lists associations in a pull-to-refresh list, in one of two modes chosen by whether the
 * launching intent carries an id. Without the id, the title bar shows the current city and opens
 * city selection. With the id, a bottom bar appears and association info is requested at once.
 * Loading is handed to task classes that take this activity and work on its shared fields, such as
 * pageIndex, associations and adapter. A full-screen loading view is laid over the root during
 * setup, and IM service broadcasts trigger reloads.
 */
package com.quavalia.frog.associtation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.associtation.adapter.AssociationAdapter;
import com.quavalia.frog.associtation.service.AssociationApi;
import com.quavalia.frog.associtation.bean.AssociationBean;
import com.quavalia.frog.sns.message.ListItemViewFactory;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示学会／兴趣组列表
 *
 */
public class AssociationActivity extends BaseActivity implements
        OnPullRefreshListener {

    /**
     * 布局的根 ,主要用于填充加载框
     */
    RelativeLayout rootLayout = null;

    /**
     * 标题视图
     */
    TitleView titleView = null;

    /**
     * 消息小红点提示
     */
    TextView tipView = null;

    /**
     * 搜索输入框
     */
    EditText searchEdit = null;

    /**
     * 下拉刷新列表控件
     */
    PullToRefreshListView listView = null;

    /**
     * 数据列表
     */
    List<AssociationBean> associations = null;

    /**
     * 数据适配器
     */
    AssociationAdapter adapter = null;

    /**
     * 未阅读消息通知条
     */
    TextView unreadCount = null;

    /**
     * 底部邀请我的
     */
    private LinearLayout bottomBar = null;

    /**
     * 通知布局
     */
    private RelativeLayout inviteLayout = null;

    /**
     * 接口服务
     */
    AssociationApi api = null;

    /**
     * 页码
     */
    int pageIndex;

    /**
     * 总页数
     */
    int pageCount;

    /**
     * 用于填充加载框
     */
    View loadingView = null;

    String associationId = null;

    String searchKeyword = "";

    /**
     * 填充全屏控件
     */
    final void addFullScreenView(final View view) {
        // Both dimensions are MATCH_PARENT, so the added view covers the whole root and sits over
        // the list.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        this.rootLayout.addView(view, lp);
    }

    /**
     * 显示未读通知数，为 0 时隐藏
     */
    final void showUnreadCount(int count) {
        // Zero and negative counts both hide the badge instead of showing a number.
        if (count > 0) {
            this.unreadCount.setText(String.valueOf(count));
            this.unreadCount.setVisibility(View.VISIBLE);
        } else {
            this.unreadCount.setVisibility(View.GONE);
        }
    }

    /**
     * 移除全屏控件
     */
    final void removeFullScreenView(View view) {
        this.rootLayout.removeView(view);
    }

    final void markNoticesRead() {
        // MarkNoticesReadRunnable runs off the main thread.
        AppUtils.execute(new MarkNoticesReadRunnable(this));
    }

    /**
     * 获取群详情和未审核信息
     */
    final void loadAssociationInfo() {
        // Unlike the other tasks, this one is also given the shared application thread pool.
        new AssociationNotifyCountTask(this, TApplication.threadPool);
    }

    final void loadAssociationList() {
        new AssociationListTask(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.association_list_layout;
    }

    /**
     * 接收广播
     */
    @Override
    protected final void handleBroadcast(Context context, Intent intent) {
        // Actions are compared by exact string, and an action matching none of the three only
        // reaches the superclass handler at the end.
        if (intent.getAction().equals("com.quavalia.frog.im.service.association_notify_message")) {
            // Info and unread counts apply only when a specific association was opened.
            if (this.associationId != null) {
                loadAssociationInfo();
            }
        } else if (intent.getAction().equals("com.quavalia.frog.im.service.association_notify_agree")) {
            // Resetting to page 1 means the list task starts again from the first page.
            this.pageIndex = 1;
            new AssociationListTask(this);
            String associationId = intent.getStringExtra
                    (this.getString(R.string.class_string_key_associationid));
            // The id used here is the local one from the broadcast extra, not the field.
            new AssociationBroadcastTask(this, associationId);
        } else if (intent.getAction().equals("com.quavalia.frog.im.service.association_info_update")) {
            // The details screen sends this action after a rename or an intro edit, so the list
            // reloads from page 1 to show the change.
            this.pageIndex = 1;
            new AssociationListTask(this);
        }

        super.handleBroadcast(context, intent);
    }

    @Override
    protected final void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The id is read under the flag_user_id key. If it is absent, initData sets the screen
            // up in city mode.
            this.associationId = bundle
                    .getString(getString(R.string.flag_user_id));
        }
    }

    @Override
    protected final void initListeners() {
        this.loadingView = new ListItemViewFactory().createItemView(this,
                R.drawable.lucky_dial_wheel_flash,
                getString(R.string.class_advancedlistview_loading),
                "", 0, null);
        this.api = new AssociationApi();
        // Paging starts at 1, and onPullDown and the reload broadcasts return it to this value.
        this.pageIndex = 1;
        this.rootLayout = (RelativeLayout) findViewById(R.id.root);
        this.inviteLayout = (RelativeLayout) findViewById(R.id.detail_notify_layout);
        this.unreadCount = (TextView) findViewById(R.id.detail_notify_unread_text);
        this.titleView = (TitleView) findViewById(R.id.title);
        this.tipView = (TextView) findViewById(R.id.tipcount);
        this.searchEdit = (EditText) findViewById(R.id.search_edit);
        this.listView = (PullToRefreshListView) findViewById(R.id.association_pulllist);
        this.bottomBar = (LinearLayout) findViewById(R.id.association_bottom_menu_layout);
        // The adapter is given this same list object, so changes to associations reach the
        // ListView through it.
        this.associations = new ArrayList<AssociationBean>();
        this.adapter = new AssociationAdapter(this, this.associations);
        ((ListView) this.listView.getContentView()).setAdapter(this.adapter);
        // This replaces the loading view built at the top of the method, so the view from
        // createLoadingView is the one added to the root.
        this.loadingView = createLoadingView();
        addFullScreenView(this.loadingView);
    }

    @Override
    protected final void initData() {
        this.titleView.showBackButton();
        // City mode hides the bottom bar, sets a right-side drawable and shows the current city on
        // the right button, which opens city selection.
        if (associationId == null) {
            this.bottomBar.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(
                    R.drawable.check_arrow_oan_ms);
            this.titleView.setRightButtonDrawables(null, null, drawable, null);
            this.titleView.setRightButton(TApplication.dataManager.getCity(),
                    new OpenCitySelectClickListener(this));
            this.titleView.setTitleText(R.string.class_string_lib_share_association);
        } else {
            this.bottomBar.setVisibility(View.VISIBLE);
            this.titleView.setTitleText(R.string.class_string_associationactivitytitle2);
            loadAssociationInfo();
        }
        // This activity itself receives the pull-down and pull-up events.
        this.listView.setRefreshListener(this);
        ((ListView) this.listView.getContentView())
                .setOnItemClickListener(new AssociationItemClickListener(this));

        this.searchEdit.setOnEditorActionListener(new OpenSearchEditorActionListener(this));

        ((ListView) this.listView.getContentView())
                .setOnTouchListener(new AssociationTouchListener(this));

        this.inviteLayout.setOnClickListener(new NotifyClickListener(this));
    }

    @Override
    protected final void loadData() {
        // The first load uses the pageIndex of 1 set in initListeners.
        new AssociationListTask(this);
    }

    @Override
    public final void onPullDown() {
        // A pull-down always restarts from page 1.
        this.pageIndex = 1;
        new AssociationListTask(this);
    }

    @Override
    public final void onPullUp() {
        // pageIndex is left untouched here, so the task works from whatever value it currently
        // holds.
        new AssociationListTask(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 13 is the request code treated as the city choice. Any other code, or a result that is
        // not OK, changes nothing.
        if (13 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                // The new city is read back from dataManager, and then the list is reloaded from
                // page 1.
                this.titleView
                        .setRightButtonText(TApplication.dataManager.getCity());
                onPullDown();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
