/*
 * Password prompt that compares user input with the value stored under the key "password" in
 * TApplication.databaseHelper. onCreate builds the views, reads that value, attaches the cancel
 * and confirm handlers, focuses the input and schedules KeyboardToggleTask. The result reaches the
 * OnPasswordResultListener through PasswordConfirmListener.
 */
package com.quavalia.frog.store.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.store.listener.OnPasswordResultListener;
import com.quavalia.frog.system.interf.TApplication;

public final class PasswordDialog extends Dialog {
	/**
	 * Fields are package-private so the listener and keyboard classes in this package can read and
	 * update them.
	 */
	OnPasswordResultListener resultListener;
	String password;
	Context context;
	EditText passwordInput;
	TextView messageView;
	boolean passwordResult = false;

	public PasswordDialog(Context context) {
		super(context, R.style.PasswordDialogTheme);
		this.context = context;
	}

	/**
	 * 设置密码录入结果监听器
	 * 
	 * @param listener
	 */
	public final void setResultListener(OnPasswordResultListener listener) {
		resultListener = listener;
	}

	@Override
	protected final void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.view_password_auth);
		passwordInput = (EditText) findViewById(R.id.password_input);
		messageView = (TextView) findViewById(R.id.message_content);
		Button cancelButton = (Button) findViewById(R.id.password_cancel_button);
		Button confirmButton = (Button) findViewById(R.id.password_confirm_button);
		password = TApplication.databaseHelper.getString("password", "");

		cancelButton.setOnClickListener(new PasswordCancelListener(this));
		confirmButton.setOnClickListener(new PasswordConfirmListener(this));

		passwordInput.setFocusable(true);
		passwordInput.setFocusableInTouchMode(true);
		passwordInput.requestFocus();
		boolean showKeyboard = passwordInput.isFocused();
		Handler handler = new Handler();
		// new Handler() binds to this thread's looper, so the task runs about 100 ms after
		// onCreate returns and is passed whether the input actually took focus.
		handler.postDelayed(new KeyboardToggleTask(this, showKeyboard), 100);
	}
}
