/*
 * Replaces a plain link in a service message so that a tap opens the URL inside
 * ServiceWebActivity. It passes the URL and a fixed image path under keys read from string
 * resources.
 */
package com.quavalia.frog.im.adapter;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.activity.ServiceWebActivity;

    final class ServiceLinkSpan extends ClickableSpan {
    	private ServiceMessageAdapter adapter;
    	private String url;

        ServiceLinkSpan(ServiceMessageAdapter adapter, String url) {
        	super();
        	this.adapter = adapter;
            this.url = url;
        }

        @Override
        public final void onClick(View widget) {
            final Bundle bundle = new Bundle();
            // The span holds the adapter, so the adapter's context is used both for the keys and
            // for starting the screen.
            bundle.putString(this.adapter.context.getString(R.string.extra_url), this.url);
            bundle.putString(this.adapter.context.getString(R.string.extra_image), "/upload/sfi_image/sf.png");
            AppUtils.startActivity(this.adapter.context, ServiceWebActivity.class, bundle);
        }
    }
