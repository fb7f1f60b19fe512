/*
 * Order page with three tabs, each a list view that is built on demand and shown alone in a
 * container. Switching tabs moves the visible marker icon, builds the tab's view if it is missing,
 * swaps it into the container and drops the references to the other two views. Returning to a tab
 * therefore builds a fresh view. The starting tab comes from a boolean extra read in initViews and
 * applied in initListeners. The radio group's change listener is attached only in initData, not
 * alongside the initial check calls.
 */
package com.quavalia.frog.system.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.quavalia.frog.R;
import com.quavalia.frog.system.view.RechargeOrderListView;
import com.quavalia.frog.system.view.ActivityOrderListView;
import com.quavalia.frog.system.view.GoodsOrderListView;
import com.quavalia.frog.system.view.TitleView;

/**
 * 订单页面
 */
public class OrderActivity extends BaseActivity {
    private TitleView titleView;
    private RadioGroup tabGroup;
    ImageView tabOneIcon;
    ImageView tabTwoIcon;
    ImageView tabThreeIcon;
    private RelativeLayout container;
    /**
     * 是否直接显示第二个页面
     */
    private boolean isFromNotice = false;

    /**
     * 第一个页面
     */
    ActivityOrderListView firstTabView;
    /**
     * 第二个页面
     */
    RechargeOrderListView secondTabView;
    /**
     * 第三个页面
     */
    GoodsOrderListView thirdTabView;

    /**
     * 在容器中显示指定的view
     */
    final void showView(View view) {
        // The container holds at most one page: the old one is removed before the new one is added
        // at full width and height.
        container.removeAllViews();
        LinearLayout.LayoutParams fl = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        container.addView(view, fl);

    }

    /**
     * 显示第三个
     */
    static void showThirdTab(OrderActivity activity) {
        // Static counterpart of showFirstTab and showSecondTab for the third tab; it reaches the
        // package-visible icon and view fields through the activity argument.
        activity.tabOneIcon.setVisibility(View.INVISIBLE);
        activity.tabTwoIcon.setVisibility(View.INVISIBLE);
        activity.tabThreeIcon.setVisibility(View.VISIBLE);
        // The existing view is reused only if this tab is the one already showing, because
        // switching to any other tab nulls this field.
        if (null == activity.thirdTabView) {
            activity.thirdTabView = new GoodsOrderListView(activity);
        }
        activity.showView(activity.thirdTabView);

        //清空页面
        activity.secondTabView = null;
        activity.firstTabView = null;
    }

    /**
     * 显示第一个
     */
    final void showFirstTab() {
        tabOneIcon.setVisibility(View.VISIBLE);
        tabTwoIcon.setVisibility(View.INVISIBLE);
        tabThreeIcon.setVisibility(View.INVISIBLE);
        if (null == firstTabView) {
            firstTabView = new ActivityOrderListView(this);
        }
        showView(firstTabView);

        //清空页面
        secondTabView = null;
        thirdTabView = null;
    }

    /**
     * 显示第二个
     */
    final void showSecondTab() {
        tabOneIcon.setVisibility(View.INVISIBLE);
        tabTwoIcon.setVisibility(View.VISIBLE);
        tabThreeIcon.setVisibility(View.INVISIBLE);
        if (null == secondTabView) {
            secondTabView = new RechargeOrderListView(this);
        }
        showView(secondTabView);

        //清空页面
        firstTabView = null;
        thirdTabView = null;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected final void initViews() {

        // Extras may be absent; then isFromNotice stays false and the first tab is shown. The flag
        // is read under the key held by the TAG string resource.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            isFromNotice = data.getBoolean(getString(R.string.TAG));
        }
    }

    @Override
    protected final void initListeners() {
        titleView = (TitleView) findViewById(R.id.own_title);
        titleView.setTitleText(R.string.order_title);
        tabGroup = (RadioGroup) findViewById(R.id.order_tab_radiogroup);
        tabOneIcon = (ImageView) findViewById(R.id.order_tab_one_icon);
        tabTwoIcon = (ImageView) findViewById(R.id.order_tab_two_icon);
        tabThreeIcon = (ImageView) findViewById(R.id.order_tab_three_icon);
        container = (RelativeLayout) findViewById(R.id.order_container);

        // Tab one is checked as the default. When opened from a notice, tab two is checked instead
        // and the second page is shown.
        tabGroup.check(R.id.order_tab_radio_1);

        if (isFromNotice) {
            tabGroup.check(R.id.order_tab_radio_2);
            showSecondTab();
        } else {
            showFirstTab();
        }
    }

    @Override
    protected final void initData() {
        titleView.showBackButton();
        // The change listener is given the activity and is attached only after the initial tab has
        // been chosen above.
        tabGroup.setOnCheckedChangeListener(new OrderTypeListener(this));
    }

    @Override
    protected final void loadData() {
    }

}
