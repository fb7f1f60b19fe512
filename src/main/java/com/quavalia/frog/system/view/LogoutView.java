package com.quavalia.frog.system.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quavalia.frog.R;

/**
 * Body of the "logged in elsewhere" dialog. Its two buttons, image_dialog_login1 (log in again)
 * and image_dialog_login2 (go on without logging in), share one click listener that tells them
 * apart by view id.
 */
public final class LogoutView extends LinearLayout {

	private View loginButton;
	private View skipButton;

	public LogoutView(Context context) {
		super(context);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addView(LayoutInflater.from(context).inflate(R.layout.view_dialog_logout, null), params);
		loginButton = findViewById(R.id.image_dialog_login1);
		skipButton = findViewById(R.id.image_dialog_login2);
	}

	public final void setOnButtonClickListener(View.OnClickListener listener) {
		loginButton.setOnClickListener(listener);
		skipButton.setOnClickListener(listener);
	}
}
