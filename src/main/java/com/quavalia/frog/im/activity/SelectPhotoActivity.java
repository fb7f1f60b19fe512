/*
 * Lets the user pick photos from a grid and send them. initViews loads the PhotoBean list and the
 * upload flag from the extras. initListeners builds the grid adapter with a selection listener,
 * and the chosen paths collect in selectedPaths. On send, sendSelectedPhotos returns the
 * comma-joined paths as the activity result, or, when uploadRequired is set, runs
 * SelectPhotoResultRunnable on a new thread. showSelectedPhotos opens the same joined list in
 * PhotoGrid's viewer.
 */
package com.quavalia.frog.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.GridView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.adapter.SelectPhotoGridAdapter;
import com.quavalia.frog.im.adapter.PhotoSelectionListener;
import com.quavalia.frog.im.bean.PhotoBean;
import com.quavalia.frog.sns.message.PhotoGrid;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectPhotoActivity extends BaseActivity {

	private TitleView titleView;
	private GridView gridView;
	SelectPhotoGridAdapter adapter;
	ArrayList<PhotoBean> photos;
	/**
	 * Public, static and mutable, so a value set by any caller applies to every instance.
	 */
	public static int maxSelectCount = 9;
	boolean allSelected = false;
	String selectedText = "";
	/**
	 * Created in initListeners, so both static helpers need that step to have run.
	 */
	public HashMap<Integer, String> selectedPaths;
	/**
	 * Stays true when the activity starts without extras or without the upload extra.
	 */
	boolean uploadRequired = true;
	Button confirmButton;
	private PhotoSelectionListener photoSelectListener = new SelectPhotoCheckListener(
			this);
	Handler handler = new SelectPhotoHandler(this);

	/**
	 * Returns the selected paths as a comma separated result, or uploads them
	 * in the background when an upload is required.
	 */
	static void sendSelectedPhotos(SelectPhotoActivity activity) {
		// Paths are joined in the HashMap's key iteration order. The empty check lets the first
		// path go in without a leading comma. Example: "/a.jpg" and "/b.jpg" give "/a.jpg,/b.jpg".
		if (!activity.uploadRequired) {
			activity.selectedText = "";
			for (Integer key : activity.selectedPaths.keySet()) {
				if (TextUtils.isEmpty(activity.selectedText)) {
					activity.selectedText = activity.selectedText
							+ activity.selectedPaths.get(key);
					continue;
				}
				activity.selectedText = activity.selectedText + ","
						+ activity.selectedPaths.get(key);
			}
			Intent intent = new Intent();
			// The same joined text goes under both the URL key and the path key, and the activity
			// finishes with RESULT_OK.
			intent.putExtra(activity.getString(R.string.extra_photo_url),
					activity.selectedText);
			intent.putExtra(activity.getString(R.string.extra_photo_path),
					activity.selectedText);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
			return;
		}
		// When an upload is required, this method sets no result. The runnable runs on a fresh
		// thread rather than the UI thread.
		new Thread(new SelectPhotoResultRunnable(activity)).start();
	}

	static void showSelectedPhotos(SelectPhotoActivity activity) {
		activity.selectedText = "";
		for (Integer key : activity.selectedPaths.keySet()) {
			if (TextUtils.isEmpty(activity.selectedText)) {
				activity.selectedText = activity.selectedText
						+ activity.selectedPaths.get(key);
				continue;
			}
			activity.selectedText = activity.selectedText + ","
					+ activity.selectedPaths.get(key);
		}
		// Joins the paths the same way as sendSelectedPhotos before opening the viewer.
		PhotoGrid.browseImages(activity, 0, activity.selectedText, true);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_select_photo;
	}

	@Override
	protected final void initViews() {
		photos = new ArrayList<PhotoBean>();
		if (getIntent().getExtras() != null) {
			photos.addAll((ArrayList<PhotoBean>) getIntent().getExtras()
					.getSerializable(getString(R.string.photo_urls)));
			uploadRequired = getIntent().getBooleanExtra(
					getString(R.string.extra_photo_upload), true);
		}

	}

	@Override
	protected final void initListeners() {
		titleView = (TitleView) findViewById(R.id.title_bar);
		gridView = (GridView) findViewById(R.id.workrule_gridView);
		confirmButton = (Button) findViewById(R.id.photo_confirm_button);
		titleView.setTitle(getString(R.string.ch_select_photo));
		getWindowManager().getDefaultDisplay().getWidth();
		AppUtils.dip2px(this, 6.0F);
		selectedPaths = new HashMap<Integer, String>();
		// The listener passed here was created with the activity itself, before any of these views
		// existed.
		adapter = new SelectPhotoGridAdapter(this, photos, gridView,
				photoSelectListener);
		gridView.setAdapter(adapter);
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		titleView.setRightButton(getString(R.string.ch_send),
				new SelectPhotoSubmitListener(this));
		// The title button and the confirm button each get their own listener.
		confirmButton.setOnClickListener(new SelectPhotoSendListener(this));
	}

	@Override
	protected final void loadData() {

	}

}
