/*
 * Shows the user's profile page, inflated from layout_mine. It holds the avatar, the display
 * phone, the coin balance and an unread-notice badge, plus rows that open related screens. The
 * constructor looks up the views, fills them through refreshUserInfo and wires the clicks. Only
 * when the user is logged in does it start a NotifyCountTask, which calls updateBadge with the
 * unread count. Profile data is read from the shared TApplication.dataManager, and the avatar
 * arrives later through onBitmapLoaded. The exit-login branch of onClick resets that shared data
 * and notifies others through the static listener and a broadcast.
 */
package com.quavalia.frog.system.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.activity.MyActivitiesActivity;
import com.quavalia.frog.associtation.activity.AssociationActivity;
import com.quavalia.frog.pay.activity.RechargeActivity;
import com.quavalia.frog.records.activity.RecordsActivity;
import com.quavalia.frog.store.activity.AddressAdminActivity;
import com.quavalia.frog.system.activity.MineHonorActivity;
import com.quavalia.frog.system.activity.OrderActivity;
import com.quavalia.frog.system.activity.UpdateUserInfoActivity;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.image.ImageFileLoader;
import com.quavalia.frog.system.image.ImageUtils;
import com.quavalia.frog.system.interf.BitmapLoadListener;
import com.quavalia.frog.system.interf.FinishListener;
import com.quavalia.frog.system.interf.TApplication;

public final class MineView extends LinearLayout implements View.OnClickListener, BitmapLoadListener {
    /**
     * This field is static, so one FinishListener is shared by every MineView. It is set through
     * setListener.
     */
    public static FinishListener listener;
    /**
     * Package-visible because SettingClickListener starts its activity with this context.
     */
    Context context;
    private RelativeLayout headerLayout, associationLayout, honorLayout, recordsLayout, rechargeLayout;
    private RelativeLayout orderLayout, addressLayout, activitiesLayout;
    private ImageView avatarView, badgeView, settingsView;
    private TextView nameText, moneyText;
    private ImageFileLoader imageLoader;

    public MineView(Context c) {
        super(c);
        context = c;
        // The loader's callback is this view's onBitmapLoaded.
        imageLoader = new ImageFileLoader();
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        addView(LayoutInflater.from(context).inflate(R.layout.layout_mine, null), params);

        headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
        avatarView = (ImageView) findViewById(R.id.avatar_view);
        nameText = (TextView) findViewById(R.id.nick_name_text);
        moneyText = (TextView) findViewById(R.id.money_text);
        badgeView = (ImageView) findViewById(R.id.badge_view);

        associationLayout = (RelativeLayout) findViewById(R.id.layout_association);
        honorLayout = (RelativeLayout) findViewById(R.id.layout_honor);
        rechargeLayout = (RelativeLayout) findViewById(R.id.layout_recharge);
        orderLayout = (RelativeLayout) findViewById(R.id.layout_order);
        activitiesLayout = (RelativeLayout) findViewById(R.id.layout_activities);

        settingsView = (ImageView) findViewById(R.id.btn_settings);

        recordsLayout = (RelativeLayout) findViewById(R.id.layout_records);
        addressLayout = (RelativeLayout) findViewById(R.id.layout_address);
        refreshUserInfo();

        // Settings opens through a separate listener; every other row is handled in onClick below.
        settingsView.setOnClickListener(new SettingClickListener(this));
        associationLayout.setOnClickListener(this);
        recordsLayout.setOnClickListener(this);
        headerLayout.setOnClickListener(this);
        honorLayout.setOnClickListener(this);
        rechargeLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        honorLayout.setOnClickListener(this);
        activitiesLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);

        // The badge task runs only for logged-in users, so for guests the badge keeps its layout
        // default.
        if (TApplication.dataManager.isLogin()) {
            new NotifyCountTask(MineView.this, TApplication.threadPool);
        }
    }

    public static void setListener(FinishListener l) {
        listener = l;
    }

    /**
     * Rereads the shared user data into the header and can be called again after the profile
     * changes. The avatar is requested from TApplication.fileUrl joined with the portrait path.
     * The name line shows the display phone.
     */
    public void refreshUserInfo() {
        if (!g.a(TApplication.dataManager.getPortrait())) {
            imageLoader.loadImage(TApplication.fileUrl + TApplication.dataManager.getPortrait(), g.c(
                    TApplication.fileUrl + TApplication.dataManager.getPortrait()), context, MineView.this);
        }
        nameText.setText(TApplication.dataManager.getDisplayPhone());
        moneyText.setText(String.format(context.getString(R.string.frog_coin_display), g.a(
                TApplication.dataManager.getWbTotal())));
    }

    /**
     * Zero hides the badge, and any other value, including a negative one, shows it. The count
     * itself is not displayed.
     */
    public void updateBadge(int value) {
        if (0 == value) {
            badgeView.setVisibility(View.GONE);
        } else {
            badgeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // A null bitmap leaves the current avatar in place.
        if (null != bitmap) {
            avatarView.setImageBitmap(ImageUtils.makeRoundBitmap(bitmap, -1));
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.header_layout:
                // The cast requires this view to live inside an Activity. Request code 10
                // identifies the returned result.
                AppUtils.startActivityForResult((Activity) context, UpdateUserInfoActivity.class, 10);
                break;
            case R.id.layout_recharge:
                bundle = new Bundle();
                bundle.putBoolean(context.getString(R.string.flag_recharge), true);
                AppUtils.startActivity(context, RechargeActivity.class, bundle);
                break;
            case R.id.layout_order:
                AppUtils.startActivity(context, OrderActivity.class);
                break;
            case R.id.layout_address:
                AppUtils.startActivity(context, AddressAdminActivity.class);
                break;
            case R.id.layout_activities:
                AppUtils.startActivity(context, MyActivitiesActivity.class);
                break;
            case R.id.layout_records:
                AppUtils.startActivity(context, RecordsActivity.class);
                break;
            case R.id.layout_honor:
                AppUtils.startActivity(context, MineHonorActivity.class);
                break;
            case R.id.layout_association:
                bundle = new Bundle();
                // Passes the current user's id under the flag_user_id key.
                bundle.putString(context.getString(R.string.flag_user_id), TApplication.dataManager.getId());
                AppUtils.startActivity(context, AssociationActivity.class, bundle);
                break;
            case R.id.btn_exit_login:
                // On logout, the saved password is blanked first.
                TApplication.databaseHelper.putString("password", "");
                // The city must be read before dataManager is replaced below, or it would be lost.
                // The choice between the user's city and the located city rests on a check of the
                // former.
                String defaultCity = !g.a(TApplication.dataManager.getCity()) ? TApplication.dataManager
                        .getCity() : TApplication.dataManager.getLocationCity();
                // A fresh UserBean becomes the logged-out state, and it keeps only the city.
                TApplication.dataManager = new UserBean();
                TApplication.dataManager.setCity(defaultCity);
                if (null != listener) {
                    listener.onFinish();
                }
                // Broadcasts the logout action so that receivers elsewhere can react.
                Intent intent = new Intent();
                intent.setAction("com.quavalia.frog.logout");
                context.sendBroadcast(intent);
                break;
        }
    }
}
