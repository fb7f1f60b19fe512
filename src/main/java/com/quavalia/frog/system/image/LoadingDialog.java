/*
 * Shows a modal loading dialog with an animated icon and a message, and keeps the current dialog
 * in a static field so dismissLoading can close it from anywhere. Each show method builds a fresh
 * dialog and overwrites that field, so only the newest dialog can be reached. One variant ties
 * dismissal to cancelling a BackgroundWorker, and another sets whether the dialog can be
 * cancelled.
 */
package com.quavalia.frog.system.image;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.widget.CustomDialog;

public final class LoadingDialog {

	private static CustomDialog dialog;

	public static void dismissLoading() {
		// A dialog that was dismissed some other way stays in the field until the next show
		// replaces it.
		if ((dialog != null) && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}

	public static void showLoading(Context context, String msgText) {
		View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading,
				null);
		ImageView ivIcon = (ImageView) v.findViewById(R.id.iv_icon);
		ivIcon.setBackgroundResource(R.drawable.anim_loading);
		// The cast needs anim_loading to be an animation-list drawable; start() then begins its
		// frame loop.
		AnimationDrawable anim = (AnimationDrawable) ivIcon.getBackground();
		anim.start();
		((TextView) v.findViewById(R.id.tv_msg)).setText(msgText);
		dialog = new CustomDialog(context);
		dialog.setDialogContent(v, false);
		dialog.show();
	}

	public static void showLoadingWithListener(Context context, String msgText,
			BackgroundWorker listener) {
		View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading,
				null);
		ImageView ivIcon = (ImageView) v.findViewById(R.id.iv_icon);
		ivIcon.setBackgroundResource(R.drawable.anim_loading);
		AnimationDrawable anim = (AnimationDrawable) ivIcon.getBackground();
		anim.start();
		((TextView) v.findViewById(R.id.tv_msg)).setText(msgText);
		dialog = new CustomDialog(context);
		dialog.setDialogContent(v, true);
		// Any dismissal cancels the worker, including dismissLoading after success. If the dialog
		// is dismissed before the result message is handled, that result is dropped, so dismiss
		// only after onResult has run.
		dialog.setOnDismissListener(new CallbackDismissListener(listener));
		dialog.show();
	}

	public static void showLoadingCancelable(Context context, String msgText,
			boolean cancelable) {
		View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading,
				null);
		ImageView ivIcon = (ImageView) v.findViewById(R.id.iv_icon);
		ivIcon.setBackgroundResource(R.drawable.anim_loading);
		AnimationDrawable anim = (AnimationDrawable) ivIcon.getBackground();
		anim.start();
		((TextView) v.findViewById(R.id.tv_msg)).setText(msgText);
		dialog = new CustomDialog(context);
		dialog.setCancelable(cancelable);
		dialog.setDialogContent(v, cancelable);
		dialog.show();
	}

}
