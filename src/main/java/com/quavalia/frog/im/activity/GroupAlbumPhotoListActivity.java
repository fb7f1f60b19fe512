/*
 * Photo grid for one group album with pull-to-refresh paging. Normal mode shows an add button;
 * select mode shows download and delete buttons. Album id, name, creation time, group id, owner id
 * and admin flag come from the intent. Photos load through LoadAlbumPhotosTask into photoList,
 * which PhotoGridAdapter displays, while GroupAlbumHandler receives background messages. Pull-down
 * resets pageIndex to 1, and pull-up reuses its current value. Picked photos return on request 2
 * and are uploaded on a new thread. Request 13 results either close the screen or rename it.
 */
package com.quavalia.frog.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.im.adapter.PhotoGridAdapter;
import com.quavalia.frog.im.bean.PictureBean;
import com.quavalia.frog.sns.activity.ImageBrowseActivity;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.AsyncHelper;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.AdapterGridView;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.pullview.OnPullRefreshListener;
import com.quavalia.frog.system.widget.pullview.PullToRefreshGridView;

import java.util.ArrayList;

/**
 * @ClassName: GroupAlbumPhotoListActivity
 * @Description:群相册照片列表
 */
public class GroupAlbumPhotoListActivity extends BaseActivity implements View.OnClickListener, OnPullRefreshListener {
    /**
     * 加照片按钮
     */
    ImageView addPhotoView;
    /**
     * 相册标题
     */
    TitleView titleView;
    /**
     * 相册刷新网格
     */
    PullToRefreshGridView photoGrid;
    /**
     * Set to this activity in initListeners, for code that needs a Context.
     */
    Context context;
    /**
     * 时间
     */
    private TextView dateView;
    /**
     * 保存
     */
    private Button downloadButton;
    /**
     * 删除
     */
    Button deleteButton;
    LinearLayout selectBar;
    ArrayList<PictureBean> photoList;
    PhotoGridAdapter photoAdapter;
    String albumId;
    GroupApi photoLoader;
    RelativeLayout contentLayout;
    /**
     * Page number used for loading. It is set to 1 at start and on every pull-down.
     */
    int pageIndex;
    private String createTime;
    private String albumName;
    String groupId;
    String newPhotoPath;

    View loadingView;
    View footerView;

    String ownerId;
    /**
     * Compared with "1" in showAlbumMenu to grant the fuller menu.
     */
    String adminFlag;

    protected String placeholder = "";
    AsyncHelper helper = new AsyncHelper();
    int selectedIndex = 0;

    Handler handler = new GroupAlbumHandler(this);
    /**
     * Mode codes for setMode. Any other value changes only the delete button's state.
     */
    int normalMode = 1;
    int selectMode = 2;

    /**
     * 设置模式 1 正常模式 2 选择模式
     */
    final void setMode(int mode) {
        // Delete is enabled only when the signed-in user's id equals ownerId. ownerId comes from
        // getString without a default, so the intent must carry it or equals fails on null.
        if (ownerId.equals(TApplication.dataManager.getId())) {
            deleteButton.setSelected(true);
            deleteButton.setClickable(true);
        } else {
            deleteButton.setSelected(false);
            deleteButton.setClickable(false);
        }
        if (normalMode == mode) {
            photoAdapter.setSelectMode(false);
            photoAdapter.notifyDataSetChanged();
            addPhotoView.setVisibility(View.VISIBLE);
            selectBar.setVisibility(View.GONE);
            // Normal mode restores the manage button, handled by AlbumRefreshClickListener.
            titleView.setRightButtonWithText(R.string.group_manages, new AlbumRefreshClickListener(this));
        } else if (selectMode == mode) {
            photoAdapter.setSelectMode(true);
            photoAdapter.notifyDataSetChanged();

            addPhotoView.setVisibility(View.GONE);
            selectBar.setVisibility(View.VISIBLE);
            // In select mode the right button becomes Cancel, wired to AlbumModeClickListener.
            titleView.setRightButtonWithText(R.string.cancel, new AlbumModeClickListener(this));
        }
    }

    /**
     * 浏览照片大图
     */
    static void browsePhotos(Context context, ArrayList<PictureBean> list, int position) {
        // Each stored path is prefixed with TApplication.fileUrl, so "a/1.jpg" becomes fileUrl
        // followed by "a/1.jpg".
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            urls.add(TApplication.fileUrl + list.get(i).getPictureUrl());
        }
        // The list and start position travel through shared TApplication fields rather than the
        // intent. recentIds is cleared first so earlier entries do not remain.
        TApplication.recentIds.clear();
        TApplication.recentIds.addAll(urls);
        TApplication.unreadCount = position;
        new Bundle().putBoolean(context.getString(R.string.intent_key_data), false);
        AppUtils.startActivity(context, ImageBrowseActivity.class);
    }

    /**
     * 显示相册操作菜单，相册创建者或管理员有更多选项
     */
    static void showAlbumMenu(GroupAlbumPhotoListActivity activity) {
        // The member menu appears only when the user is neither admin (flag "1") nor album owner.
        // Either role gets the edit_album menu.
        String[] items = !"1".equals(activity.adminFlag) && !activity.ownerId.equals(TApplication.dataManager.getId())
                ? activity.getResources().getStringArray(R.array.edit_album_member)
                : activity.getResources().getStringArray(R.array.edit_album);
        // 80 equals android.view.Gravity.BOTTOM.
        AppUtils.showMenuDialog(activity.context, items, 80, new AlbumMenuListener(activity));
    }

    static void updateAlbum(GroupAlbumPhotoListActivity activity, String value) {
        new DeleteAlbumTask(activity, value);
    }

    private ArrayList<PictureBean> getSelectedPhotos() {
        // Collects the checked photos in list order. The result is empty when none is checked.
        ArrayList<PictureBean> photos = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).isCheck()) {
                photos.add(photoList.get(i));
            }
        }
        return photos;
    }

    static void loadPhotos(GroupAlbumPhotoListActivity activity) {
        new LoadAlbumPhotosTask(activity);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_groupalbum_photolist;
    }

    @Override
    protected final void initViews() {
        Bundle bundle = getIntent().getExtras();
        // getExtras is used without a null check, so this screen needs extras in its intent.
        albumId = bundle.getString(getString(R.string.intent_key_group_album_id), "");
        createTime = bundle.getString(getString(R.string.intent_key_time), "");
        albumName = bundle.getString(getString(R.string.intent_key_group_album_name), "");
        groupId = bundle.getString(getString(R.string.intent_key_group_number), "");
        ownerId = bundle.getString(getString(R.string.intent_key_id));
        adminFlag = bundle.getString(getString(R.string.intent_key_group_isowner));
    }

    @Override
    protected final void initListeners() {
        context = this;
        titleView = (TitleView) findViewById(R.id.title_view);
        addPhotoView = (ImageView) findViewById(R.id.button_photo_add);
        photoGrid = (PullToRefreshGridView) findViewById(R.id.grid_photos);
        dateView = (TextView) findViewById(R.id.group_album_date);
        downloadButton = (Button) findViewById(R.id.button_photo_download);
        deleteButton = (Button) findViewById(R.id.button_photo_delete);
        selectBar = (LinearLayout) findViewById(R.id.select_bar);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        pageIndex = 1;
        photoList = new ArrayList<PictureBean>();
        photoLoader = new GroupApi();
        // Three columns, with title_drawable_padding used for both spacing values.
        photoGrid.setThreeColumns(3, getResources().getDimensionPixelOffset(R.dimen.title_drawable_padding), getResources().getDimensionPixelOffset(R.dimen.title_drawable_padding));
        photoAdapter = new PhotoGridAdapter(this, photoList);
        ((AdapterGridView) photoGrid.getContentView()).setAdapter(photoAdapter);
        titleView.setTitle(albumName);
        // createTime is parsed with Long.valueOf, so the intent must carry a numeric time; the ""
        // default for a missing key would throw here.
        dateView.setText(DateUtils.formatMillis(Long.valueOf(createTime), "yyyy-MM-dd"));
        // The loading view is added inside contentLayout, below the title bar.
        loadingView = createLoadingView();
        addViewBelow(contentLayout, loadingView, R.id.title_view);
    }

    @Override
    protected final void loadData() {
        // The first load uses the pageIndex of 1 set in initListeners.
        new LoadAlbumPhotosTask(this);
    }

    @Override
    protected final void initData() {
        titleView.showBackButton();
        titleView.setRightButtonWithText(R.string.group_manages, new AlbumRefreshClickListener(this));
        ((AdapterGridView) photoGrid.getContentView()).setOnItemClickListener(new AlbumPhotoItemClickListener(this));
        photoGrid.setRefreshListener(this);
        downloadButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        addPhotoView.setOnClickListener(this);
    }

    @Override
    public final void onPullDown() {
        // Pull-down restarts from page 1, while pull-up keeps the current pageIndex.
        pageIndex = 1;
        new LoadAlbumPhotosTask(this);
    }

    @Override
    public final void onPullUp() {
        new LoadAlbumPhotosTask(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data != null) {
                newPhotoPath = "";
                // The picked image path is stored in newPhotoPath for AlbumPhotoIdsRunnable. That
                // runnable starts on a new thread after the cancelable loading dialog appears.
                newPhotoPath = data.getExtras().getString(getString(R.string.intent_key_image_path));
                // 相册上传
                LoadingDialog.showLoadingCancelable(context, getString(R.string.upload_wait), true);
                Thread uptheard = new Thread(new AlbumPhotoIdsRunnable(this));
                uptheard.start();
            }
        } else if (13 == requestCode && RESULT_OK == resultCode) {
            // Request 13 with RESULT_OK closes this list.
            finish();
        } else if (13 == requestCode && 2 == resultCode) {
            // Result code 2 for request 13 carries a new album name. data is read without a null
            // check, so that result must include it.
            albumName = data.getStringExtra(getString(R.string.intent_key_group_album_name));
            titleView.setTitle(albumName);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_photo_add://相册加照片按钮
                // Adding is allowed only while GroupPhotoActivity.currentSort is "0". Otherwise
                // the isfull toast is shown.
                if (GroupPhotoActivity.currentSort.equals("0")) {
                    SelectPhotoActivity.maxSelectCount = -1;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(getString(R.string.intent_key_boolean), false);
                    AppUtils.startActivityForResult(this, PhotoAlbumActivity.class, bundle, 2);
                } else {
                    AppHelper.showToast(this, getString(R.string.toast_group_album_isfull));
                }
                break;
            case R.id.button_photo_download:// 批量下载照片按钮处理
                setMode(normalMode);
                ArrayList<PictureBean> downloadPhotos = getSelectedPhotos();
                // Downloads run on a new thread with the selected list. An empty selection still
                // starts the thread.
                Thread savethread = new Thread(new DownloadPhotosRunnable(this, downloadPhotos));
                savethread.start();
                break;
            case R.id.button_photo_delete:// 删除照片按钮
                setMode(normalMode);
                ArrayList<PictureBean> toDeletePhotos = getSelectedPhotos();
                // Joins the ids with commas and no trailing comma, so ids 7, 8 and 9 give "7,8,9".
                // With no selection the string stays empty and the task still starts.
                String deletIds = "";
                for (int i = 0; i < toDeletePhotos.size(); i++) {
                    if (i == toDeletePhotos.size() - 1) {
                        deletIds += toDeletePhotos.get(i).getPictureId();
                    } else {
                        deletIds += toDeletePhotos.get(i).getPictureId() + ",";
                    }
                }
                new DeleteAlbumPhotoTask(this, deletIds);
                break;
            default:
                break;
        }
    }
}
