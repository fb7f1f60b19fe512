/*
 * Click listener that only dismisses the dialog it was given; the activity passed to its
 * constructor is not kept.
 */
package com.quavalia.frog.activities.activity;

import android.view.View;

import com.quavalia.frog.system.widget.CustomDialog;

final class DismissClickListener implements View.OnClickListener {
	private final CustomDialog dialog;

	DismissClickListener(ActivitiesInfoActivity activitiesInfoActivity, CustomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
	}
}
