/*
 * Base screen for swiping through images whose URLs come from TApplication.recentIds, with zoom
 * state, download and cover-photo helpers. initViews reads the allowSave and fromEdit flags.
 * initListeners finds views and sets gesture handling, leaving size-dependent setup to
 * SizeMeasureListener. initData wires touch and page listeners plus a title button: a select
 * button when the intent carries browse_from_edit, a more button otherwise. initPager builds the
 * adapter from the visible window size and opens at TApplication.unreadCount. Its protected and
 * package-private fields are shared with helper classes and with DetailsBrowseActivity.
 */
package com.quavalia.frog.sns.activity;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.sns.adapter.ImageUrlPagerAdapter;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.widget.ImageBrowseViewpager;
import com.quavalia.frog.system.widget.ZoomImageView;

import java.util.ArrayList;

public class ImageBrowseActivity extends BaseActivity implements GestureDetector.OnGestureListener {
	protected TitleView titleView;
	protected ImageBrowseViewpager viewPager;
	View toolbar;
	protected ZoomImageView player;
	protected GestureDetector gestureDetector;
	/**
	 * screenWidth and screenHeight hold the visible window frame size once initPager, or
	 * BrowseLayoutListener in the subclass, has run.
	 */
	protected int index = 0, screenWidth, screenHeight;
	protected float scaleFactor = 0;
	protected Point touchPoint = new Point();
	ArrayList<String> imageUrls;
	/**
	 * measured limits one-time setup to the first pre-draw. playing tracks the double-tap zoom
	 * toggle, and controlsLocked stops a single tap from toggling the bars.
	 */
	protected boolean measured = false,
        doubleTapped = false, controlsLocked = false, playing = false;
	ImageUrlPagerAdapter imageAdapter;
	boolean allowSave = false, fromEdit = false;
	
	/**
	 * Created with the instance, so the handler holds this activity from construction on.
	 */
	Handler uiHandler = new ImageBrowseHandler(this);
	
	/**
	 * Signed result: difference(3, 5) returns -2.
	 */
	protected static float difference(float num1, float num2) {
		return num1 - num2;
	}

	final void onScaleChanged(boolean scaled) {
	}

	/**
	 * Stores the current cover photo url in the preferences.
	 */
	final void saveCoverPhoto() {
		// The editor works on the private preferences file CoverPhotoUrl. An empty cover photo
		// leaves any stored value as it is, and commit writes the change synchronously.
		SharedPreferences.Editor editor = getSharedPreferences("CoverPhotoUrl", 0).edit();
		if (!TextUtils.isEmpty(TApplication.dataManager.getCoverPhoto())) {
			editor.putString("CoverPhoto", TApplication.dataManager.getCoverPhoto());
		}
		editor.commit();
	}

	final void updateCoverPhoto() {
		new ResultTask(this, TApplication.threadPool);
	}

	final void initPager() {
		// Same list object as recentIds, so clearing recentIds also empties imageUrls.
		imageUrls = TApplication.recentIds;
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		screenWidth = frame.width();
		screenHeight = frame.height();
		imageAdapter = new ImageUrlPagerAdapter(this, imageUrls, screenWidth, screenHeight);
		viewPager.setAdapter(imageAdapter);
		String format = getString(R.string.image_browse_index);
		viewPager.setCurrentItem(TApplication.unreadCount);
		// The index shown is one-based. For example, unreadCount 2 with 5 URLs formats with 3 and
		// 5.
		titleView.setTitle(String.format(format, Integer.valueOf(TApplication.unreadCount + 1),
				Integer.valueOf(imageUrls.size())));
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_image_browse;
	}
	
	final protected void startDownload(String origin, String target, int method) {
		// Each download gets its own new thread instead of the shared pool.
		new Thread(new SaveImageRunnable(this, origin, target, method)).start();
	}
	
	@Override
	protected void initViews() {
		if (getIntent().getExtras() != null) {
			// allowSave is false when the extra is absent. fromEdit keeps its default of false
			// when there are no extras.
			allowSave = getIntent().getBooleanExtra(getString(R.string.browse_images_allow_save), false);
			fromEdit = getIntent().getBooleanExtra(getString(R.string.browse_from_edit), false);
		} else {
			allowSave = false;
		}
	}
	
	@Override
	protected void initListeners() {
		toolbar = findViewById(R.id.toolbar);
		
		titleView = (TitleView) findViewById(R.id.title_view);
		viewPager = (ImageBrowseViewpager) findViewById(R.id.pager);
		
		this.gestureDetector = new GestureDetector(this);
		this.gestureDetector.setOnDoubleTapListener(new ImageBrowseGestureListener(this));
		viewPager.getViewTreeObserver().addOnPreDrawListener(new SizeMeasureListener(this));
	}

	@Override
	protected void initData() {
		viewPager.setOnTouchListener(new ImageBrowseTouchListener(this));
		viewPager.setOnPageChangeListener(new ImageBrowsePageListener(this));
		titleView.showBackButton();
		// Only the key's presence is checked, so browse_from_edit set to false still shows the
		// select button.
		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(getString(R.string.browse_from_edit))) {
			titleView.setRightButton(getString(R.string.upload_imagess_select),
					new ImageBrowseSelectListener(this));
		} else {
			titleView.setRightImageButton(R.drawable.uniform_more, 
					new ImageBrowseMoreClickListener(this));
		}
	}

	@Override
	protected void loadData() {	}
	
	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent arg0) {
		
	}

	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}
}
