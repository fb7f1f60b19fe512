/*
 * Opens a bottom list dialog of the notify_menu entries, titled with the clean-notify text, and
 * routes the choice to NotifyClearDialogListener.
 */
package com.quavalia.frog.associtation.activity;

import com.quavalia.frog.system.widget.CustomDialog;
import android.view.Gravity;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;

// notify menu listener
final class NotifyMenuClickListener implements View.OnClickListener
{

	/**
	 * This field is package-private so NotifyClearDialogListener can reach the activity through
	 * this listener.
	 */
	AssociationNotifyActivity activity;

	NotifyMenuClickListener(AssociationNotifyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		new CustomDialog(activity).showTitledListDialog(activity, activity.getResources()
				.getStringArray(R.array.notify_menu), Gravity.BOTTOM,
				activity.getString(R.string.clean_notify),
				new NotifyClearDialogListener(this));
	}
}
