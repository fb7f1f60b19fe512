/*
 * Confirm button of the cancel-sign-up dialog: on click it closes the given CustomDialog first and
 * then constructs an ActivityCancelSignUpTask for the same screen.
 */
package com.quavalia.frog.activities.activity;

import android.view.View;

import com.quavalia.frog.system.widget.CustomDialog;

/**
 * <p>Description:确认取消报名的监听</p>
 */
final class DismissDialogClickListener implements View.OnClickListener
{
	private ActivitiesInfoActivity activity;
	private final CustomDialog dialog;
	DismissDialogClickListener(ActivitiesInfoActivity activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) 
	{
		dialog.dismiss();
		new ActivityCancelSignUpTask(activity);
	}
}
