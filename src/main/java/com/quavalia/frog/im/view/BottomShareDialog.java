/*
 * Bottom-anchored, full-width dialog with two buttons and a cancel control. The cancel control and
 * the first button are wired to DismissDialogListener. The second button is routed through onClick
 * to the ViewClickListener given in setListener.
 */
package com.quavalia.frog.im.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.ViewClickListener;

/**
 * 底部分享对话框
 * 
 */
public final class BottomShareDialog extends Dialog implements
		View.OnClickListener {

	private Context context;
	private Button firstButton, secondButton;
	private ViewClickListener listener;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public BottomShareDialog(Context context) {
		super(context, R.style.AppThemeAlertDialog);
		this.context = context;
	}

	/** 设置点击事件监听 */
	public void setListener(ViewClickListener listener) {
		this.listener = listener;
	}


	@Override
	public void onClick(View v) {
		// setListener must have been called before the second button is tapped, since a null
		// listener throws here.
		this.listener.onViewClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setCanceledOnTouchOutside(true);
		setContentView(R.layout.custom_share_dialog);

		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		// The context passed to the constructor must be an Activity, otherwise this cast throws
		// ClassCastException when the dialog is created.
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		WindowManager.LayoutParams lp = window.getAttributes();
		Point outSize = new Point();

		display.getSize(outSize);
		// Only the width is changed, to the display width in pixels, so together with the bottom
		// gravity the dialog spans the screen along its lower edge.
		lp.width = outSize.x;
		window.setAttributes(lp);

		this.firstButton = (Button) findViewById(R.id.sss);
		this.secondButton = (Button) findViewById(R.id.sqr);
		findViewById(R.id.custom_share_dialog_cancel).setOnClickListener(
				new DismissDialogListener(this));

		this.secondButton.setOnClickListener(this);
		this.firstButton.setOnClickListener(new DismissDialogListener(this));
	}
}
