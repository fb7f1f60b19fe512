/*
 * Opens a web page in a WebView under the service title. The title bar has a share button handled
 * by ServiceWebShareClickListener. The page URL and an image path come from the extras, and the
 * current user's id is appended to the URL before loading.
 */
package com.quavalia.frog.im.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;

public class ServiceWebActivity extends BaseActivity {

	private TitleView titleView;
	private String url;
	String imagePath;
	WebView webView;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_service_web;
	}

	@Override
	protected final void initViews() {
		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			url = extras.getString(getString(R.string.extra_url), "");
			// This fixed path applies only when extras exist but carry no image; without any
			// extras imagePath stays null.
			imagePath = extras.getString(getString(R.string.extra_image),
					"/upload/sfi_image/sf.png");
		}
	}

	@Override
	protected final void initListeners() {
		titleView = (TitleView) findViewById(R.id.title_bar);
		webView = (WebView) findViewById(R.id.web_view);
		String titleName = getString(R.string.ch_service);
		titleView.setTitle(titleName);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");
		// Wide viewport with overview mode lays the page out at its full width and then zooms out
		// to fit the screen.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSupportZoom(true);
		settings.setTextSize(WebSettings.TextSize.SMALLEST);
		settings.setAllowFileAccess(true);
		String myUrl = this.url;
		StringBuffer buffer = new StringBuffer();
		buffer.append(myUrl);
		// The id is appended as "&n_user_id=...", so the URL is expected to carry a query string
		// already. Example: "page?a=1" with id 42 becomes "page?a=1&n_user_id=42".
		buffer.append("&n_user_id=" + TApplication.dataManager.getId());
		webView.loadUrl(buffer.toString());
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();

		titleView.setRightImageButton(R.drawable.forward,
				new ServiceWebShareClickListener(this));
	}

	@Override
	protected final void loadData() {

	}

}
