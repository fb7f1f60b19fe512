/*
 * Shows one of two bundled HTML pages in a WebView, chosen by the "type" extra, with a footer line
 * built from TApplication.deviceId. initViews reads the type, initListeners binds the views and
 * loads the page, and initData wires the back button and the footer click. The static helpers let
 * other classes start a version check and show its update dialog.
 */
package com.quavalia.frog.system.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.VersionBean;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;
import com.quavalia.frog.system.view.UpdateDialogView;
import com.quavalia.frog.system.widget.CustomDialog;

public class LocalWebActivity extends BaseActivity {

	private TitleView titleView;
	private int pageType;
	private WebView webView;
	private TextView footerText;
	private ImageView footerImage;

	static void startVersionCheck(LocalWebActivity activity) {
		new LocalWebVersionTask(activity);
	}

	static void showUpdateDialog(LocalWebActivity activity, VersionBean version) {
		CustomDialog dialog = new CustomDialog(activity);
		dialog.setDialogContent(new UpdateDialogView(activity, version, dialog), false);
		dialog.show();
	}

	private void loadPage(String fileName) {
		webView.loadUrl(fileName);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_local_web;
	}

	@Override
	protected final void initViews() {
		// 2 is the default, so a missing extra opens the agreement page.
		pageType = getIntent().getIntExtra("type", 2);
	}

	@Override
	protected final void initListeners() {
		titleView = (TitleView) findViewById(R.id.local_title);
		webView = (WebView) findViewById(R.id.assets_detail_webview);
		footerText = (TextView) findViewById(R.id.local_pubtext);
		footerImage = (ImageView) findViewById(R.id.local_technology_icon);
		footerText.setText(String.format(getString(R.string.app_service_copyright), TApplication.deviceId));
		// 1 shows the about page with the footer. 2 shows the agreement with the footer text and
		// icon hidden. Any other value loads no page and leaves the title unset.
		if (1 == pageType) {
			titleView.setTitleText(R.string.about_production);
			loadPage("file:///android_asset/about.html");
		} else if (2 == pageType) {
			titleView.setTitleText(R.string.agreement_text);
			footerText.setVisibility(View.GONE);
			footerImage.setVisibility(View.GONE);
			loadPage("file:///android_asset/agreement.html");
		}
	}

	@Override
	protected final void initData() {
		// titleView is only bound in initListeners, so this must run after it.
		titleView.showBackButton();
		footerText.setOnClickListener(new LocalWebClickListener(this));
	}

	@Override
	protected final void loadData() {

	}
}
