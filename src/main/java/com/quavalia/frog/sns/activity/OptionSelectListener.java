/*
 * Handles the item picked from the more menu. The menu is dismissed for every choice, but only
 * item 0 acts. It passes the current photo's local file path to startDownload with
 * TApplication.dcimFrogDir and method 1, or shows picture_not_exist when that file is absent.
 */
package com.quavalia.frog.sns.activity;

import com.quavalia.frog.R;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

import java.io.File;

final class OptionSelectListener implements DialogCallback {

	private MoreOptionsClickListener parent;

	OptionSelectListener(MoreOptionsClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onDialogClick(CustomDialog menu, int position,
			Object extra) {
		menu.dismiss();
		switch (position) {
		default:
			break;
		case 0:
			// The path is derived from the image path of the photo the pager shows when the item
			// is picked.
			String path = com.github.mikephil.charting.charts.g.f(parent.activity.photos.get(
					parent.activity.viewPager.getCurrentItem())
					.getImgPath());
			// Checked first so startDownload only receives a path whose file exists at this
			// moment.
			if (new File(path).exists()) {
				parent.activity.startDownload(path, TApplication.dcimFrogDir,
						1);
			} else {
				AppHelper.showToast(parent.activity,
						parent.activity.getResources().getString(
								R.string.picture_not_exist));
			}
			break;
		}
	}

}
