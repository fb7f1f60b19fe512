/*
 * Shows a map-based sign-in screen for one activity: checkpoint markers, the user's live track,
 * and buttons for signing in, help and messages. The ActivitiesBean comes from the launching
 * intent. initListeners then starts the track fetch, the sign-in list load and the checkpoint
 * marker load. Broadcasts drive later updates: a sign-up by this user for this activity swaps a
 * checkpoint's marker for the signed icon, and each new track point moves the location marker and
 * extends the drawn path. Fields without an access modifier, such as checkPoints, trackPoints and
 * markerIcon, are reachable from other classes in this package.
 */
package com.quavalia.frog.activities.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.api.ActivityApi;
import com.quavalia.frog.activities.bean.ActivitiesBean;
import com.quavalia.frog.activities.bean.ParticipateBean;
import com.quavalia.frog.activities.bean.TrackBean;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.database.ActivityPathDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.view.MapViews;
import com.quavalia.frog.system.view.TitleView;

import java.util.ArrayList;

/**
 * 签到详情页
 */
public class SignInMessageActivity extends BaseActivity {

    private Button signInButton;
    private Button signOutButton;
    private Button messageButton;
    private TitleView titleView;

    MapViews mapView;

    private BackgroundWorker startSignTask;
    private BackgroundWorker signPointTask;
    /**
     * Checkpoint marker icon; onDestroy recycles it if it was ever set.
     */
    BitmapDescriptor markerIcon;
    /**
     * Created the first time a checkpoint is shown as signed, then reused for every later one.
     */
    private BitmapDescriptor signedIcon;
    ActivitiesBean activitiesBean;
    BackgroundWorker activityLoadTask;

    /**
     * showCheckPoint treats the last element as the final checkpoint.
     */
    ArrayList<ParticipateBean> checkPoints = new ArrayList<>();
    Handler handler = new Handler();
    /**
     * Points received by broadcast; the last one is the start of the next drawn segment.
     */
    ArrayList<TrackBean> trackPoints = new ArrayList<>();
    ArrayList<TrackBean> trackHistory = new ArrayList<>();
    boolean isTracking = false;
    BackgroundWorker uploadTrackTask;
    ActivityApi activitiesManager;
    ActivityPathDao userSession;

    /**
     * Cancels and drops any earlier activity load before creating a new one, so this field holds
     * at most the latest task. loadSignPoint, startSignTask and startUploadTrack follow the same
     * pattern with their own fields.
     */
    final void startActivityLoad(String firstValue, String secondValue) {
        if (activityLoadTask != null) {
            activityLoadTask.cancel();
            activityLoadTask = null;
        }
        activityLoadTask = new ActivityLoadTask(this, firstValue, secondValue);
    }

    final void loadSignPoint(String activitiesId) {
        if (signPointTask != null) {
            signPointTask.cancel();
            signPointTask = null;
        }
        signPointTask = new MarkerLoadTask(this, activitiesId);
    }

    /**
     * Finds the checkpoint with a matching participate id and redraws its marker with signedIcon
     * at the same coordinates. When the match is the last checkpoint of a list longer than one,
     * the track upload service is stopped. A one-checkpoint list never stops it here. The track
     * history load runs first on every call, even when nothing matches.
     */
    final void showCheckPoint(String checkPointId) {
        loadTrackHistory();
        for (int i = 0; i < checkPoints.size(); i++) {
            if ((checkPoints.size() > 0) && (checkPointId.equals(checkPoints.get(i).getParticipateId()))) {
                mapView.removeMarker(checkPointId);
                if (signedIcon == null) {
                    signedIcon = BitmapDescriptorFactory.fromResource(
                            R.drawable.icon_gcoding);
                }
                mapView.addMarker(checkPoints.get(i).getLatitude(),
                        checkPoints.get(i).getLongitude(), checkPoints.get(i).getParticipateId(), signedIcon);
                if (i == checkPoints.size() - 1) {
                    if (checkPoints.size() > 1) {
                        stopTrackService();
                    }
                    if (activitiesBean.getIsActivityVolunteer() != 0) {
                        activitiesBean.getIsActivityVolunteer();
                    }
                }
            }
        }
    }

    /**
     * Unlike the other loaders, no earlier task is cancelled, so each call starts another load.
     */
    final void loadSignInList() {
        new SignInListLoadTask(this);
    }

    /**
     * The activity description is appended to the confirmation message, and SignInDialogListener
     * receives the answer.
     */
    final void showSignDialog() {
        AppUtils.showConfirmDialog(this, "",
                getString(R.string.sign_dialog_message) + activitiesBean.getDescription(),
                getString(R.string.dialog_ok), getString(R.string.dialog_cancel), new SignInDialogListener(this));
    }

    final void onSignStateChanged() {
    }

    final void startSignTask() {
        if (startSignTask != null) {
            startSignTask.cancel();
            startSignTask = null;
        }
        startSignTask = new TrackFetchTask(this);
    }

    /**
     * The task runs on TApplication.threadPool; no reference is kept in a field.
     */
    final void loadTrackHistory() {
        UploadTrackStartTask uploadTrackStartTask = new UploadTrackStartTask(this, TApplication.threadPool);
    }

    /**
     * The service is addressed by its action name within this app's package, so this string must
     * match the action the upload service answers to.
     */
    final void stopTrackService() {
        Intent intent = new Intent();
        intent.setAction("com.quavalia.frog.system.service.UploadTrackService");
        intent.setPackage(getPackageName());
        stopService(intent);
    }

    final void startUploadTrack() {
        if (uploadTrackTask != null) {
            uploadTrackTask.cancel();
            uploadTrackTask = null;
        }
        uploadTrackTask = new UploadTrackTask(this, TApplication.threadPool);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activities_sign_detail_view;
    }

    /**
     * Dispatches on the intent action. Every action, including unknown ones, is passed on to the
     * base class afterwards.
     */
    @Override
    protected final void handleBroadcast(Context context, Intent intent) {
        if (intent.getAction().equals("com.quavalia.frog.userSignUp")) {
            String activitiesId = intent.getStringExtra("activitiesId");
            String userId = intent.getStringExtra("userId");
            String checkpointId = intent.getStringExtra("checkPointId");
            // Sign-ups by other users or for other activities leave the map unchanged.
            if (userId.equals(TApplication.dataManager.getId()) && activitiesId.equals(activitiesBean.getId())) {
                showCheckPoint(checkpointId);
            }
        } else if (intent.getAction().equals("com.quavalia.frog.userHelp")) {
            // 活动活动求助
        } else if (intent.getAction().equals("com.quavalia.frog.volunteersHelpComplete")) {
            // 活动活动救助完成
        } else if (intent.getAction().equals("com.quavalia.frog.addtrack")) {
            // 获取定位信息
            TrackBean bean = (TrackBean) intent.getSerializableExtra("trackbean");
            // 添加标记
            getResources().getColor(R.color.map_location_color);
            mapView.updateLocation(bean.getLatitude(), bean.getLongitude());
            mapView.animateToZoom(bean.getLatitude(), bean.getLongitude());
            // A segment joins the previous point to the new one, so the first point only moves the
            // location marker. For points A, B and C, the lines drawn are A-B and B-C.
            if (trackPoints.size() > 0) {
                TrackBean trackBean = trackPoints.get(trackPoints.size() - 1);
                mapView.drawLine(getResources().getColor(R.color.map_mark_color), 8, trackBean.getLatitude(),
                        trackBean.getLongitude(), bean.getLatitude(), bean.getLongitude());
            }
            // Added after drawing, so the size check above sees only earlier points.
            trackPoints.add(bean);
        }
        super.handleBroadcast(context, intent);
    }

    @Override
    protected final void initViews() {
        Bundle bundle = this.getIntent().getExtras();
        activitiesBean = new ActivitiesBean();
        // With no extras, the blank bean stays; otherwise it is replaced by whatever the
        // "activitiesBean" key holds.
        if (bundle != null) {
            activitiesBean = (ActivitiesBean) bundle.getSerializable("activitiesBean");
        }
    }

    @Override
    protected final void initListeners() {
        activitiesManager = new ActivityApi();
        userSession = new ActivityPathDao();
        titleView = (TitleView) findViewById(R.id.view_title);
        signInButton = (Button) findViewById(R.id.bt_qiandao);
        signOutButton = (Button) findViewById(R.id.bt_help);
        messageButton = (Button) findViewById(R.id.bt_message);
        mapView = (MapViews) findViewById(R.id.view_map);
        // The title and the loaders read activitiesBean, so initViews must have run before this
        // method.
        titleView.setTitle(activitiesBean.getName());
        startSignTask();
        new SignInListLoadTask(this);
        loadSignPoint(activitiesBean.getId());
        if (1 != activitiesBean.getCompleteState() && 1 != activitiesBean.getIsActivityVolunteer()) {
            activitiesBean.getIsActivityVolunteer();
        }
        getResources().getColor(R.color.map_location_color);
        mapView.updateLocation(TApplication.dataManager.getLatitude(),
                TApplication.dataManager.getLongitude());
    }

    @Override
    protected final void initData() {
        titleView.showBackButton();
        titleView.setRightImageButton(R.drawable.icon_set, new SignInRefreshClickListener(this));
        SignInMenuClickListener onClickListener = new SignInMenuClickListener(this);
        signInButton.setOnClickListener(onClickListener);
        signOutButton.setOnClickListener(onClickListener);
        messageButton.setOnClickListener(onClickListener);
    }

    @Override
    protected final void loadData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 152, the scanned text must start with "signpoint:", and the rest is the
        // checkpoint id. For example, "signpoint:ab12" gives "ab12", which SignInRequestTask
        // receives; any other text shows the sweep error toast.
        if (152 == requestCode && resultCode == RESULT_OK
                && null != data && null != data.getExtras()) {
            String info = data.getStringExtra("scanmessage");
            if (info.startsWith("signpoint:")) {
                String id = info.substring(10, info.length());
                new SignInRequestTask(this, id);
            } else {
                AppHelper.showToast(this, getString(R.string.sweep_error));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The map view must receive the destroy callback before the activity goes. The last marker
     * icon created and the signed checkpoint icon are recycled.
     */
    @Override
    protected void onDestroy() {
        mapView.getMapView().onDestroy();
        if (markerIcon != null) {
            markerIcon.recycle();
        }
        if (signedIcon != null) {
            signedIcon.recycle();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mapView.getMapView().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.getMapView().onResume();
        super.onResume();
    }
}
