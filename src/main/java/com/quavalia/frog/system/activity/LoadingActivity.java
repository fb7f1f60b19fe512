/*
 * Launch screen that starts the location and step services, prepares shared helpers, then hands
 * itself to two tasks and later picks the next screen. navigateNext is the single exit point. It
 * does nothing until both versionChecked and locationReady have been set through
 * markVersionChecked and markLocationReady, then chooses between the guide, city selection and
 * main screens. Every route forwards versionInfo under the "version" extra, which MainActivity
 * reads back and calls isNew on.
 */
package com.quavalia.frog.system.activity;

import android.content.Intent;
import android.os.Bundle;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.records.service.StepService;
import com.quavalia.frog.system.bean.VersionBean;
import com.quavalia.frog.system.image.FileUtil;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.service.LocationService;
import com.quavalia.frog.system.user.AccountApi;
import com.quavalia.frog.system.user.VersionChecker;

public class LoadingActivity extends BaseActivity {

    /**
     * Re-entry guard for navigateNext; it is true only while that method is running.
     */
    boolean navigating;
    VersionChecker sessionStore;
    boolean versionChecked;
    AccountApi dataLoader;
    VersionBean versionInfo;
    boolean locationReady;

    /**
     * 版本号变化时进入引导页，未选择城市时进入城市选择页，否则进入主界面
     */
    static void navigateNext(LoadingActivity activity) {
        if (!activity.navigating) {
            activity.navigating = true;
            // If either flag is still false, the call falls through without starting anything, so
            // navigation waits for a later call once both are set.
            if (activity.versionChecked && activity.locationReady) {
                // A mismatch between TApplication.deviceId and the string saved under "version"
                // sends the user to GuideActivity and skips the city checks.
                if (TApplication.deviceId.equals(TApplication.databaseHelper.getString("version", ""))) {
                    if (com.github.mikephil.charting.charts.g.a(TApplication.dataManager.getCity())
                            && com.github.mikephil.charting.charts.g.a(TApplication.databaseHelper.getString("city", ""))) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("version", activity.versionInfo);
                        AppUtils.startActivity(activity, SelectCityActivity.class, bundle);
                    } else {
                        // Reached when at least one of the two city tests failed. If the in-memory
                        // city still passes its test, the saved city and city code are copied into
                        // dataManager before MainActivity opens.
                        if (com.github.mikephil.charting.charts.g.a(TApplication.dataManager.getCity())) {
                            TApplication.dataManager.setCity(TApplication.databaseHelper.getString("city", ""));
                            TApplication.dataManager.setCityCode(TApplication.databaseHelper.getString("citycode", null));
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("version", activity.versionInfo);
                        AppUtils.startActivity(activity, MainActivity.class, bundle);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("version", activity.versionInfo);
                    AppUtils.startActivity(activity, GuideActivity.class, bundle);
                }
            }
            // Cleared again after dispatch, so a later call can still navigate; the guard is not
            // left set after a screen has been started.
            activity.navigating = false;
        }
    }

    static void markVersionChecked(LoadingActivity activity, boolean value) {
        activity.versionChecked = true;
    }

    static void markLocationReady(LoadingActivity activity, boolean value) {
        activity.locationReady = true;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    protected final void initViews() {

    }

    @Override
    protected final void initListeners() {
        Logger.log("启动了/////////////////");

        Intent i = new Intent().setClass(this, LocationService.class);
        startService(i);

        Intent i2 = new Intent().setClass(this, StepService.class);
        startService(i2);

        // The flags are reset before the two tasks are created, so navigateNext starts from a
        // known state on each launch.
        navigating = false;
        sessionStore = new VersionChecker();
        versionChecked = false;
        dataLoader = new AccountApi();
        locationReady = false;
        FileUtil.init();

        new LoadUserTask(this);
        new AutoLoginTask(this);
    }

    @Override
    protected final void initData() {

    }

    @Override
    protected final void loadData() {

    }
}
