/*
 * Shows the photos listed in the comma-separated "activitiesphoto" extra in a grid through
 * PhotoGridAdapter. Item clicks go to ReviewPhotoItemClickListener.
 */
package com.quavalia.frog.activities.activity;

import android.os.Bundle;
import android.widget.GridView;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.adapter.PhotoGridAdapter;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.TitleView;

public class ReviewPhotoActivity extends BaseActivity {
	private TitleView titleView;

	private GridView photoGrid;

	String[] photoUrls = null;

	private PhotoGridAdapter adapter;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_reviewphoto;
	}

	@Override
	protected final void initViews() {
		Bundle extras = getIntent().getExtras();
		if (null != extras) {
			String activitiesPhoto = extras
					.getString("activitiesphoto");
			// When g.a returns true, the grid gets an empty array. Otherwise "a.jpg,b.jpg" becomes
			// two entries, and String.split drops trailing empty entries. With no extras at all,
			// photoUrls is still null when it reaches the adapter.
			if (com.github.mikephil.charting.charts.g.a(activitiesPhoto)) {
				photoUrls = new String[0];
			} else {
				photoUrls = activitiesPhoto.split(",");
			}
		}
	}

	@Override
	protected final void initListeners() {
		titleView = (TitleView) findViewById(R.id.title_view);
		photoGrid = (GridView) findViewById(R.id.photo_grid);
		adapter = new PhotoGridAdapter(this, photoUrls);
		photoGrid.setAdapter(adapter);
		titleView.setTitleText(R.string.title_activities_photo);
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		photoGrid.setOnItemClickListener(new ReviewPhotoItemClickListener(this));
	}

	@Override
	protected final void loadData() {
	}
}
