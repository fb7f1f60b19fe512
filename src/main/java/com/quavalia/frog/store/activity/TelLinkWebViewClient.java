/*
 * Keeps web page navigation inside the WebView while handing tel links to the dialer.
 */
package com.quavalia.frog.store.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class TelLinkWebViewClient extends WebViewClient {
  private GoodsInfoActivity activity;

  TelLinkWebViewClient(GoodsInfoActivity activity) {
    this.activity = activity;
  }

  TelLinkWebViewClient(GoodsInfoActivity activity, byte unused) {
    this(activity);
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    Uri uri = Uri.parse(url);
    if (!"tel".equalsIgnoreCase(uri.getScheme())) {
      view.loadUrl(url);
    } else {
      this.activity.startActivity(new Intent(Intent.ACTION_DIAL, uri));
    }
    // Returning true tells the WebView the URL was handled here. Other schemes are loaded again
    // through loadUrl, and tel links open ACTION_DIAL, which fills in the number without placing
    // the call.
    return true;
  }
}
