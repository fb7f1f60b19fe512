/*
 * Lets the user write a text to go with a shared circle. It reads the image path, name, id and
 * share type from the intent, shows the cover and name, and can add a location before sending.
 * Cancel, send and location taps go to CancelClickListener, ConfirmClickListener and
 * LocationClickListener, which use its package-private fields. Location broadcasts fill the
 * location text.
 */
package com.quavalia.frog.sns.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.image.ImageDisplay;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;

public class EditCircleShareActivity extends BaseActivity {
	/**
	 * location starts empty and is set only from dataManager's city. imagePath, name and circleId
	 * stay null when the intent has no extras; circleId is read under the sharedLinkUrl key.
	 */
	String location = "", imagePath, name, circleId;
	String shareType;
	
	EditText contentEdit;
	TextView locationText;
	private ImageView coverImage;
    private TextView nameText;
    private TitleView titleView;
    private RelativeLayout locationRow;
	
	@Override
	protected final int getLayoutId() {
		return R.layout.activity_share_edit_posts;
	}

	@Override
	protected final void handleBroadcast(Context context, Intent intent) {
		String action = intent.getAction();
		// On success both the field and the text take the city. On failure only the text changes,
		// so a city stored earlier is kept in location.
		if (action.equals("com.quavalia.frog.location.success")) {
			location = TApplication.dataManager.getLocationCity();
			locationText.setText(location);
		} else if (action.equals("com.quavalia.frog.location.fail")) {
			locationText.setText(getString(R.string.no_location));
		}
		super.handleBroadcast(context, intent);
	}
	
	@Override
	protected final void initViews() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			imagePath = bundle.getString(getString(R.string.shareImage));
			name = bundle.getString(getString(R.string.shareContent));
			circleId = bundle.getString(getString(R.string.sharedLinkUrl));
			// The type defaults to "0" when the key is missing, but stays null when there are no
			// extras at all.
			shareType = bundle.getString(getString(R.string.typeKey),"0");
		}
	}
	

	@Override
	protected final void initListeners() {
		titleView = (TitleView) findViewById(R.id.title_view);
		contentEdit = (EditText) findViewById(R.id.posts_text_content);
		coverImage = (ImageView) findViewById(R.id.circle_image_cover);
        nameText = (TextView) findViewById(R.id.circle_text_name);
        locationRow = (RelativeLayout) findViewById(R.id.relative_location);
        locationText = (TextView) findViewById(R.id.posts_text_location);

		titleView.setTitle(getString(R.string.share_circle_title));
		
		ImageDisplay.applyBitmap(coverImage, 0, imagePath, ImageView.ScaleType.CENTER_CROP);
		nameText.setText(name);
	}

	@Override
	protected final void initData() {
		titleView.setLeftButton(getString(R.string.cancel), new CancelClickListener(this));
		titleView.setRightButton(getString(R.string.send), new ConfirmClickListener(this));
		locationRow.setOnClickListener(new LocationClickListener(this));
	}

	@Override
	protected final void loadData() {
		
	}
}
