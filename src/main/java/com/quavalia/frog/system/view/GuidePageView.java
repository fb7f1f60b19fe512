package com.quavalia.frog.system.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.app.util.AppUtils;
import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.system.activity.MainActivity;
import com.quavalia.frog.system.activity.SelectCityActivity;
import com.quavalia.frog.system.interf.TApplication;

/**
 * One first-run guide page: a full-screen picture. The page given arguments (the last one) goes on
 * when tapped, the same way the splash screen does after the guide: to city selection while no
 * city is known, else to the main screen, passing the "version" argument on; the guide screen is
 * then closed.
 */
public final class GuidePageView extends LinearLayout implements View.OnClickListener {

	private Context context;
	private ImageView imageView;
	private Bundle arguments;

	public GuidePageView(Context context) {
		super(context);
		this.context = context;
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(LayoutInflater.from(context).inflate(R.layout.view_guide, null), params);
		imageView = (ImageView) findViewById(R.id.img_guide);
	}

	public final void setImageResource(int resId) {
		imageView.setImageResource(resId);
	}

	/**
	 * Only a page with arguments reacts to taps.
	 */
	public final void setArguments(Bundle args) {
		arguments = args;
		setOnClickListener(this);
		imageView.setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("version", arguments.getSerializable("version"));
		if (g.a(TApplication.dataManager.getCity())
				&& g.a(TApplication.databaseHelper.getString("city", ""))) {
			AppUtils.startActivity(context, SelectCityActivity.class, bundle);
		} else {
			// A city saved earlier is copied into dataManager, so the main screen starts with it.
			if (g.a(TApplication.dataManager.getCity())) {
				TApplication.dataManager.setCity(TApplication.databaseHelper.getString("city", ""));
				TApplication.dataManager.setCityCode(TApplication.databaseHelper.getString("citycode", null));
			}
			AppUtils.startActivity(context, MainActivity.class, bundle);
		}
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
