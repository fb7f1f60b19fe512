/*
 * Builds and shows several dialog styles on one Dialog: prompts with one or two buttons, plain and
 * titled item lists anchored by gravity, and a selectable list. Each show method inflates a
 * layout, fills its views, and wires click listeners that pass the dialog, a button id or item
 * position, and any item text to a DialogCallback. It then shows through setDialogContent or
 * showWithGravity. The constructor makes the dialog non-cancelable; setDialogContent applies the
 * requested cancelability, while showWithGravity always allows cancelling and stretches the window
 * to the display width.
 */
package com.quavalia.frog.system.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.system.adapter.SelectableListAdapter;
import com.quavalia.frog.system.adapter.StringArrayAdapter;

/**
 * 自定义弹框
 */
public final class CustomDialog extends Dialog {

	private Context context;
	/**
	 * Cached from the constructor; showWithGravity fetches it again if it is null.
	 */
	private Window window = null;

	public CustomDialog(Context context) {
		super(context, R.style.dialog_default);
		this.context = context;
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		window = getWindow();
		window.setWindowAnimations(R.style.dialogWindowAnim);
	}

	/**
	 * The context must be an Activity, because the display is read through its window manager
	 * before showing.
	 */
	private void showWithGravity(final Context context, View view, int screenGravity, boolean cancelable) {
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		setContentView(view);

		if (null == window) {
			window = getWindow();
		}
		window.setGravity(screenGravity);
		Display defaultDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = window.getAttributes();
		Point outSize = new Point();
		defaultDisplay.getSize(outSize);
		// Only the width is forced to the full display width; the height keeps whatever the window
		// attributes already held.
		params.width = outSize.x;
		window.setAttributes(params);
		// Replaces the constructor's window animation for gravity-anchored dialogs.
		window.setWindowAnimations(R.style.popuwindow_view_amin);
		show();
	}

	/**
	 * 弹出文本消息对话框
	 */
	public final void showMessageDialog(final Context context, String tittle, String msg, DialogCallback callback) {
		View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_prompt, null);
		TextView tittleView = (TextView) view.findViewById(R.id.tittle);
		TextView msgView = (TextView) view.findViewById(R.id.msg);
		Button positiveButton = (Button) view.findViewById(R.id.positiveButton);
		Button negativeButton = (Button) view.findViewById(R.id.negativeButton);

		if (g.a(tittle)) {
			tittleView.setVisibility(View.GONE);
		} else {
			tittleView.setText(tittle);
		}

		msgView.setText(msg);
		// The positive button reports its view id to the callback and leaves closing to it; the
		// negative button only dismisses.
		positiveButton.setOnClickListener(new DialogButtonListener(this, callback));
		negativeButton.setOnClickListener(new DismissButtonListener(this));

		setDialogContent(view, false);
	}

	public final void showConfirmDialog(final Context context, String tittle, String msg, String negative, String positive,
			DialogCallback callback) {
		View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_prompt, null);
		TextView tittleView = (TextView) view.findViewById(R.id.tittle);
		TextView msgView = (TextView) view.findViewById(R.id.msg);
		Button positiveButton = (Button) view.findViewById(R.id.positiveButton);
		Button negativeButton = (Button) view.findViewById(R.id.negativeButton);

		// The button labeled with the positive text is the one wired to the callback below, and
		// the one labeled with the negative text gets the other listener.
		positiveButton.setText(negative);
		negativeButton.setText(positive);

		if (g.a(tittle)) {
			tittleView.setVisibility(View.GONE);
		} else {
			tittleView.setText(tittle);
		}

		msgView.setText(msg);
		negativeButton.setOnClickListener(new ConfirmDialogButtonListener(this, callback));
		positiveButton.setOnClickListener(new ConfirmDialogDismissListener(this));

		setDialogContent(view, false);
	}

	/**
	 * 弹出文本项目列表对话框
	 */
	public final void showListDialog(final Context context, String[] items, int showGravity, DialogCallback callback) {
		// The title is hidden; a row click reports its position and item string, and the dialog
		// stays open unless the callback dismisses it.
		final View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_single_opreation, null);
		TextView titleView = (TextView) view.findViewById(R.id.title);
		titleView.setVisibility(View.GONE);
		ListView listView = (ListView) view.findViewById(R.id.list);
		listView.setAdapter(new StringArrayAdapter(context, items));
		listView.setOnItemClickListener(new DialogItemClickListener(this, callback, items));
		showWithGravity(context, view, showGravity, true);
	}

	/**
	 * 弹出带标题的文本项目列表对话框
	 */
	public final void showTitledListDialog(final Context context, String[] items, int showGravity, String title, DialogCallback callback) {
		final View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_single_opreation, null);

		ListView listView = (ListView) view.findViewById(R.id.list);
		TextView titleView = (TextView) view.findViewById(R.id.title);
		LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.meeting_dialog_layout);

		if (g.a(title)) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setVisibility(View.VISIBLE);
			titleView.setTextColor(context.getResources().getColor(R.color.dialog_title_text));
			titleView.setText(title);
		}
		// The list container is made transparent here, whereas showSelectDialog gives it the
		// dialog background.
		linearLayout.setBackgroundResource(R.color.transparent);
		listView.setAdapter(new StringArrayAdapter(context, items));
		listView.setOnItemClickListener(new TitledListDialogItemClickListener(this, callback, items));
		showWithGravity(context, view, showGravity, true);
	}

	/**
	 * Shared show path for the centered dialogs: cancelable drives both back-button and
	 * outside-touch cancelling; prompts pass false and showSelectDialog passes true.
	 */
	public final void setDialogContent(View view, boolean cancelable) {
		setCancelable(cancelable);
		setCanceledOnTouchOutside(cancelable);
		setContentView(view);
		show();
	}

	/**
	 * 弹出可选择项目列表对话框
	 */
	public final void showSelectDialog(String[] items, int selectIndex, DialogCallback callback) {
		// Uses the context captured by the constructor, unlike the other show methods, which take
		// one as a parameter.
		final View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_single_opreation, null);
		ListView listView = (ListView) view.findViewById(R.id.list);
		LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.meeting_dialog_layout);
		linearLayout.setBackgroundResource(R.drawable.dialog_background);
		// -1 means no preselected item; any other index goes to the adapter, but only non-negative
		// ones also scroll the list there, so values below -1 reach the adapter without scrolling.
		listView.setAdapter(-1 == selectIndex ? new SelectableListAdapter(context, items) : new SelectableListAdapter(context,
				items, selectIndex));
		if (0 <= selectIndex) {
			listView.setSelection(selectIndex);
		}
		listView.setOnItemClickListener(new SelectDialogItemClickListener(this, callback, items));
		setDialogContent(view, true);
	}

	/**
	 * 弹出单按钮消息提示对话框
	 */
	public final void showSingleButtonDialog(final Context context, String title, String message, DialogCallback callback) {
		final View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_prompt, null);
		// The second button is hidden so only positiveButton remains; its click reports its view
		// id to the callback.
		view.findViewById(R.id.negativeButton).setVisibility(View.GONE);
		TextView titleView = (TextView) view.findViewById(R.id.tittle);
		TextView messageView = (TextView) view.findViewById(R.id.msg);
		Button positiveButton = (Button) view.findViewById(R.id.positiveButton);
		if (g.a(title)) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(title);
		}
		messageView.setText(message);
		positiveButton.setOnClickListener(new DialogCallbackListener(this, callback));
		setDialogContent(view, false);
	}

}
