/*
 * Shows a photo grid filled by an AsyncLoader. initViews reads the common_type boolean into
 * singleSelect, and initListeners binds the views and places a loading view below the title bar.
 * loadData runs the loader with a false argument and hands its result to PhotoAlbumLoadCallback. A
 * child screen started with request code 1 that returns RESULT_OK makes this activity finish with
 * the same result intent.
 */
package com.quavalia.frog.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.quavalia.frog.R;
import com.quavalia.frog.im.adapter.AlbumAdapter;
import com.quavalia.frog.im.bean.PhotoAlbumBean;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.im.data.AsyncLoader;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.view.TitleView;

import java.util.ArrayList;

public class PhotoAlbumActivity extends BaseActivity {

    RelativeLayout contentContainer;
    View albumView;
    private TitleView titleBar;
    ArrayList<PhotoAlbumBean> photos;
    AlbumAdapter photoAdapter;
    GridView photoGrid;
    private AsyncLoader loadTask;
    /**
     * True from the constructor, and reset in initViews from the intent.
     */
    boolean singleSelect;

    public PhotoAlbumActivity() {
        super();
        this.singleSelect = true;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.camera_photo;
    }

    @Override
    protected final void initViews() {
        Bundle extras = this.getIntent().getExtras();
        if(extras != null) {
            // Bundle.getBoolean returns false for a missing key. So extras without common_type
            // turn singleSelect off, while no extras at all keep it true.
            this.singleSelect = extras.getBoolean(this.getString(R.string.common_type));
        }
        else {
            this.singleSelect = true;
        }

    }

    @Override
    protected final void initListeners() {
        this.titleBar = (TitleView)this.findViewById(R.id.title_bar);
        this.photoGrid = (GridView)this.findViewById(R.id.photo_grid_view);
        this.contentContainer = (RelativeLayout)this.findViewById(R.id.content_container);
        this.titleBar.setTitleText(R.string.all_photo);
        this.albumView = this.createLoadingView();
        // The loading view is placed below the title bar inside contentContainer.
        this.addViewBelow(this.contentContainer, this.albumView, R.id.title_bar);
    }

    @Override
    protected final void initData() {
        this.titleBar.showBackButton();
        this.photoGrid.setOnItemClickListener(new PhotoAlbumItemClickListener(this));
    }

    @Override
    protected final void loadData() {
        this.loadTask = new AsyncLoader(this);
        this.loadTask.setResultListener(new PhotoAlbumLoadCallback(this));
        this.loadTask.execute(Boolean.valueOf(false));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dismisses the loading dialog, then passes the child's result straight to this activity's
        // caller and closes.
        if(requestCode == 1 && resultCode == -1 && data != null) {
            LoadingDialog.dismissLoading();
            this.setResult(-1, data);
            this.finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
