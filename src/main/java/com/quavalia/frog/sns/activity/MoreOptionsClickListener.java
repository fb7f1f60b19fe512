/*
 * Opens a bottom menu of details_browse_operates items for DetailsBrowseActivity. The choice goes
 * to an OptionSelectListener, which reaches the activity through this listener's activity field.
 */
package com.quavalia.frog.sns.activity;

import android.view.Gravity;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;

final class MoreOptionsClickListener implements View.OnClickListener {
	DetailsBrowseActivity activity;

	MoreOptionsClickListener(DetailsBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		String[] items = activity.getResources().getStringArray(
				R.array.details_browse_operates);
		AppUtils.showMenuDialog(activity, items, Gravity.BOTTOM, new OptionSelectListener(this));
	}

}
