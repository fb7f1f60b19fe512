/*
 * Screen for uploading photos to a group album. The photo grid shows photos, a list of
 * UploadImageBean ending in a shared "add" placeholder. appendPhotos turns comma-separated paths,
 * from the launch extras or the picker result, into entries ahead of that placeholder. Choosing an
 * album sets albumId and shows the album's name. uploadPhotos shows a loading dialog and starts
 * UploadGroupPhotoSizeRunnable on a new thread, and addGroupPhotos creates UploadGroupPhotoTask
 * with a string of ids.
 */
package com.quavalia.frog.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.action.GroupApi;
import com.quavalia.frog.im.adapter.SnsListAdapter;
import com.quavalia.frog.im.bean.GroupAlbumBean;
import com.quavalia.frog.sns.bean.UploadImageBean;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.image.LoadingDialog;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;

import java.util.ArrayList;

public class UploadGroupPhotoActivity extends BaseActivity implements
		View.OnClickListener {
	private TitleView titleView;
	private RelativeLayout groupLayout;
	private GridView photoGrid;
	private TextView groupNameText;

	/**
	 * Comma-separated image paths from the launch extras. Empty when none were passed.
	 */
	String photoIds = "";
	ArrayList<UploadImageBean> photos;
	/**
	 * The "add" tile. It is removed and re-appended around new paths so that it stays after them.
	 */
	private UploadImageBean addPlaceholder;
	SnsListAdapter photoAdapter;
	String albumId;
	String groupId;
	GroupApi groupService;
	int photoCount = 0;
	/**
	 * An UploadGroupPhotoHandler bound to this screen, created together with the activity.
	 */
	Handler handler = new UploadGroupPhotoHandler(this);

	private void appendPhotos(String photoPaths) {
		if (!TextUtils.isEmpty(photoPaths)) {
			// The same placeholder instance is removed here and re-added below, so it ends up
			// last: [add] plus "a,b" gives [a, b, add].
			photos.remove(addPlaceholder);
			String[] paths = photoPaths.split(",");
			for (int i = 0; i < paths.length; i++) {
				UploadImageBean image = new UploadImageBean();
				image.setImagePath(paths[i]);
				// The thumbnail and URL use the path with pendingValue4 replaced by pendingValue3.
				// The unchanged path is kept as imagePath.
				image.setThumPath(paths[i].replace(TApplication.pendingValue4,
						TApplication.pendingValue3));
				image.setImageUrl(paths[i].replace(TApplication.pendingValue4,
						TApplication.pendingValue3));
				photos.add(image);
			}
			// After new photos are added, the picker's static maxSelectCount is set to -1.
			SelectPhotoActivity.maxSelectCount = -1;
			photos.add(addPlaceholder);
		} else {
			// Empty input only makes sure the add tile is present when the grid would otherwise be
			// empty.
			if (photos.size() <= 0) {
				photos.add(addPlaceholder);
			}
		}
	}

	static void uploadPhotos(UploadGroupPhotoActivity activity) {
		LoadingDialog.showLoading(activity,
				activity.getString(R.string.uploading));
		// The dialog is shown before the thread starts, so it is already up while the upload runs.
		new Thread(new UploadGroupPhotoSizeRunnable(activity)).start();
	}

	static void addGroupPhotos(UploadGroupPhotoActivity activity, String ids) {
		new UploadGroupPhotoTask(activity, ids);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_upload_group_photo;
	}

	@Override
	protected final void initViews() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// The "" default keeps photoIds non-null when the key is missing. With no extras at
			// all, photoIds keeps its initial "".
			photoIds = bundle.getString(getString(R.string.intent_key_image_path), "");
			groupId = bundle.getString(getString(R.string.intent_key_group_number), "");
		}
	}

	@Override
	protected final void initListeners() {
		groupService = new GroupApi();
		titleView = (TitleView) findViewById(R.id.title);
		groupLayout = (RelativeLayout) findViewById(R.id.rlGroupContainer);
		photoGrid = (GridView) findViewById(R.id.gvImages);
		groupNameText = (TextView) findViewById(R.id.tvGroupName);
		titleView.setTitleText(R.string.title_upload);

		photos = new ArrayList<UploadImageBean>();
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// Four columns: the screen width minus 20dp in pixels, divided by 4. A 1080 px screen at
		// density 3 gives (1080 - 60) / 4 = 255 px.
		int itemWidth = (size.x - AppUtils.dip2px(this, 20.0F)) / 4;
		photoAdapter = new SnsListAdapter(this, itemWidth, photos);
		photoGrid.setAdapter(photoAdapter);

		// The placeholder must exist before appendPhotos runs, because appendPhotos adds it to
		// photos.
		addPlaceholder = new UploadImageBean();
		addPlaceholder.setImagePath("add");
		addPlaceholder.setThumPath("add");
		addPlaceholder.setImageUrl("add");

		appendPhotos(photoIds);
		photoAdapter.notifyDataSetChanged();
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		titleView.setRightButtonWithText(R.string.btn_upload,
				new UploadGroupPhotoClickListener(this));
		photoAdapter.setOnRemoveListener(new UploadGroupPhotoRemoveListener(this));
		photoGrid.setOnItemClickListener(new UploadGroupPhotoItemClickListener(
				this));
		groupLayout.setOnClickListener(this);
	}

	@Override
	protected final void loadData() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 2 returns picked paths under photo_ids. Request 3 is the album chooser started
		// from onClick. Any other code, or a result other than RESULT_OK, is ignored.
		if (requestCode == 2
				&& resultCode == Activity.RESULT_OK) {// 图片选择界面返回
			if (data != null) {
				Bundle bundle = data.getExtras();
				// This local photos hides the field. It holds the comma-separated path string, not
				// the list.
				String photos = bundle.getString(getString(R.string.photo_ids));
				appendPhotos(photos);
				photoAdapter.notifyDataSetChanged();
			}
		} else if (requestCode == 3
				&& resultCode == Activity.RESULT_OK) {// 选择相册
			if (data != null) {
				Bundle bundle = data.getExtras();
				GroupAlbumBean album = (GroupAlbumBean) bundle
						.getSerializable(getString(R.string.result));
				// albumId is set only here, so it stays null until an album is chosen.
				albumId = album.getAlbumId();
				groupNameText.setText(album.getName2());
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the group container row is handled; clicks on any other view do nothing.
		switch (v.getId()) {
		case R.id.rlGroupContainer:
			Bundle bundle = new Bundle();
			bundle.putString(getString(R.string.extra_album_group_id), groupId);
			AppUtils.startActivityForResult(this, SelectGroupAlbumActivity.class,
					bundle, 3);
			break;
		default:
			break;
		}
	}
}
