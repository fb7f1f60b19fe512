/*
 * Handles the confirm click of the logout dialog opened from the settings page. It dismisses the
 * dialog, blanks the stored password and replaces the shared user bean with a new one that keeps
 * only a city. It then calls MineView's listener if one is set, broadcasts the logout action and
 * closes the settings activity.
 */
package com.quavalia.frog.system.activity;

import android.content.Intent;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.MineView;
import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

/**
 * 退出登录确认回调
 */
final class LogoutListener implements DialogCallback {
    /**
     * activity
     */
    private SettingActivity activity;

    LogoutListener(SettingActivity act) {
        this.activity = act;
    }

    @Override
    public final void onDialogClick(CustomDialog dialog, int type, Object args) {
        dialog.dismiss();
        // 清空用户登录信息
        TApplication.databaseHelper.putString("password", "");
        // The city is read before dataManager is replaced on the next line, because the new
        // UserBean would not carry it. When g.a on the stored city returns true, the location city
        // is carried over instead.
        String city = g.a(TApplication.dataManager.getCity()) ? TApplication.dataManager
                .getLocationCity() : TApplication.dataManager.getCity();
        TApplication.dataManager = new UserBean();
        TApplication.dataManager.setCity(city);
        // MineView.listener is a static field that may be unset, so it is checked before onFinish
        // is called.
        if (MineView.listener != null) {
            MineView.listener.onFinish();
        }
        Intent intent = new Intent();
        intent.setAction("com.quavalia.frog.logout");
        activity.sendBroadcast(intent);
        activity.finish();
    }

}
