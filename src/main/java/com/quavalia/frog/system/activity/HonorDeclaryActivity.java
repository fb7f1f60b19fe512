/*
 * Loads TApplication.helpUrl into a WebView with JavaScript, zoom, a wide viewport and file access
 * turned on and the smallest text size set. The page sits under a title bar with a back button.
 * The views are set up in initListeners, so initData depends on initListeners having run first.
 */
package com.quavalia.frog.system.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.view.TitleView;

public class HonorDeclaryActivity extends BaseActivity{
	
	private TitleView titleView;
	private WebView webView;

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_honor_declary;
	}

	@Override
	protected void initViews()
	{
		
	}

	@Override
	protected void initListeners()
	{
		titleView = (TitleView)findViewById(R.id.title_view);
		webView = (WebView)findViewById(R.id.webView);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setTextSize(WebSettings.TextSize.SMALLEST);
		webSettings.setUseWideViewPort(true);
		webSettings.setAllowFileAccess(true);
		webView.loadUrl(TApplication.helpUrl);
		
		titleView.setTitleText(R.string.title_honor_declary);
	}
	
	@Override
	protected void initData(){
		titleView.showBackButton();}
	@Override
	protected void loadData()
	{
		
	}
}
