/*
 * Routes links clicked in a WebView of ActivitiesInfoActivity. tel: links open the dialer with
 * that number, and every other URL loads in the same WebView.
 */
package com.quavalia.frog.activities.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PhoneLinkWebViewClient extends WebViewClient {
	
	private ActivitiesInfoActivity activity;
	PhoneLinkWebViewClient(ActivitiesInfoActivity activitiesInfoActivity) {
		this.activity = activitiesInfoActivity;
	}
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (!url.startsWith("tel:")) {
			view.loadUrl(url);
		} else {
			activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse(url)));
		}
		
		// Returning true tells the WebView the URL was handled here.
		return true;
	}
}
