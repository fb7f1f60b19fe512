/*
 * Builds the operation menu from a layout with four entries and routes taps on them to the
 * matching screens, acting itself as the click listener for all four. The circle and walk bar
 * entries each carry a badge that the count setters show or hide. Only the circle entry depends on
 * login state, which is read from the application's data manager at tap time.
 */
package com.quavalia.frog.system.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.associtation.activity.AssociationActivity;
import com.quavalia.frog.sns.activity.CircleActivity;
import com.quavalia.frog.sns.activity.WalkBarActivity;
import com.quavalia.frog.store.activity.StoreActivity;
import com.quavalia.frog.system.activity.LoginActivity;
import com.quavalia.frog.system.interf.TApplication;

/*
 * HomeMenuView类展示菜单入口（协会、圈子、话吧、商店），点击后跳转到对应页面
 */
public final class HomeMenuView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private TitleView titleView;
    private RelativeLayout circleEntry; // 圈子入口
    private RelativeLayout associationEntry; // 协会入口
    private RelativeLayout walkBarEntry; // 话吧入口
    private RelativeLayout storeEntry; // 商店入口
    private TextView circleCountView; // 圈子数字提示
    private TextView walkBarCountView; // 话吧数字提示

    public HomeMenuView(Context context) {
        super(context);
        this.context = context;
        // FILL_PARENT on both axes makes the inflated menu layout take the whole view.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        addView(LayoutInflater.from(this.context).inflate(
                R.layout.home_menu_layout, null), params);
        titleView = (TitleView) findViewById(R.id.title);
        circleEntry = (RelativeLayout) findViewById(R.id.menu_circle);
        walkBarEntry = (RelativeLayout) findViewById(R.id.menu_walkbar);
        associationEntry = (RelativeLayout) findViewById(R.id.menu_association);
        storeEntry = (RelativeLayout) findViewById(R.id.menu_store);
        circleCountView = (TextView) findViewById(R.id.circle_count);
        walkBarCountView = (TextView) findViewById(R.id.walkbar_count);
        // Title and click wiring come after every lookup, so the layout must contain all these ids
        // or these calls fail on a null view.
        titleView.setTitleText(R.string.operation_menu);
        associationEntry.setOnClickListener(this);
        circleEntry.setOnClickListener(this);
        walkBarEntry.setOnClickListener(this);
        storeEntry.setOnClickListener(this);
    }

    /**
     * Zero hides the badge. Any other value, negative ones included, is shown as its decimal text;
     * for example, 5 shows "5".
     */
    public final void setCircleCount(int count) {

        if (count == 0) {
            circleCountView.setVisibility(View.GONE);
        } else {
            circleCountView.setVisibility(View.VISIBLE);
            circleCountView.setText(String.valueOf(count));
        }
    }

    /**
     * Works the same way as setCircleCount, but for the walk bar badge.
     */
    public final void setWalkBarCount(int count) {
        if (count == 0) {
            walkBarCountView.setVisibility(View.GONE);
        } else {
            walkBarCountView.setVisibility(View.VISIBLE);
            walkBarCountView.setText(String.valueOf(count));
        }
    }

    @Override
    public final void onClick(View view) {
        // Dispatches on the id of the tapped entry, so these ids must match the entries given this
        // listener in the constructor.
        switch (view.getId()) {
            case R.id.menu_association:
                AppUtils.startActivity(context, AssociationActivity.class);
                break;
            case R.id.menu_circle:
                // Logged-out users are sent to the login screen instead of the circle screen.
                if (TApplication.dataManager.isLogin()) {
                    AppUtils.startActivity(context, CircleActivity.class);
                } else {
                    AppUtils.startActivity(context, LoginActivity.class);
                }
                break;
            case R.id.menu_walkbar:
                AppUtils.startActivity(context, WalkBarActivity.class);
                break;
            case R.id.menu_store:
                AppUtils.startActivity(context, StoreActivity.class);
                break;
            // Taps from any other view are ignored.
            default:
                break;
        }
    }
}
