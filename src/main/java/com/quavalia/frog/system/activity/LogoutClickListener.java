/*
 * Handles both buttons of the forced-logout dialog. It clears the saved password, flags the
 * logout, replaces the shared user with a blank one that keeps only the city, and broadcasts
 * com.quavalia.frog.logout. The first button then opens LoginActivity with request code 18, which
 * BaseActivity.onActivityResult handles. The second button opens MainActivity with an empty
 * VersionBean.
 */
package com.quavalia.frog.system.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;
import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.UserBean;
import com.quavalia.frog.system.bean.VersionBean;
import com.quavalia.frog.system.interf.TApplication;

final class LogoutClickListener implements View.OnClickListener {

    private BaseActivity baseActivity = null;

    LogoutClickListener(final BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        // Relies on logoutDialog being set, which holds because handleBroadcast creates the dialog
        // before attaching this listener.
        baseActivity.logoutDialog.dismiss();
        TApplication.databaseHelper.putString("password", "");
        TApplication.databaseHelper.putBoolean("isloginout", true);
        // 获取当前的城市
        String city = g.a(TApplication.dataManager.getCity())?
                TApplication.dataManager.getLocationCity():TApplication.dataManager.getCity();
        TApplication.dataManager = new UserBean();
        TApplication.dataManager.setCity(city);
        Intent logoutIntent = new Intent();
        logoutIntent.setAction("com.quavalia.frog.logout");
        baseActivity.sendBroadcast(logoutIntent);
        // The cleanup above runs for every view id, including ids that match neither case.
        switch (v.getId()) {
            case R.id.image_dialog_login1: {
                final Intent loginIntent = new Intent();
                loginIntent.setClass(baseActivity, LoginActivity.class);
                final Bundle loginBundle = new Bundle();
                loginBundle.putBoolean(baseActivity.getString(R.string.intent_key_boolean), true);
                loginIntent.putExtras(loginBundle);
                baseActivity.startActivityForResult(loginIntent, 18);
                baseActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            }
            case R.id.image_dialog_login2: {
                final VersionBean versionCache = new VersionBean();
                final Bundle bundle = new Bundle();
                bundle.putSerializable("version", versionCache);
                AppUtils.startActivity(this.baseActivity, MainActivity.class, bundle);
                break;
            }
            default:
                break;
        }
    }

}
