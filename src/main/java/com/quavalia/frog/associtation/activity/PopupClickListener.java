/*
 * Opens or closes the info screen's option popup from the title's more button. When opening, it
 * places the popup at the button's screen x, and at the button's screen y plus the title height
 * minus normal_margin; for example, y 50, height 100 and margin 10 give 140.
 */
package com.quavalia.frog.associtation.activity;

import android.view.Gravity;
import android.view.View;

import com.quavalia.frog.R;

/** 查看菜单更多 */
final class PopupClickListener implements View.OnClickListener {

	private AssociationInfoActivity infoActivity;

	PopupClickListener(AssociationInfoActivity infoAct) {
		this.infoActivity = infoAct;
	}

	@Override
	public final void onClick(View view) {
		int[] pos = new int[2];
		view.getLocationOnScreen(pos);
		if (infoActivity.popupWindow != null) {
			if (infoActivity.popupWindow.isShowing()) {
				infoActivity.popupWindow.dismiss();
			} else {
				infoActivity.popupWindow.showAtLocation(infoActivity.titleView, Gravity.NO_GRAVITY, pos[0], pos[1] + infoActivity.titleView.getHeight()
						- infoActivity.getResources().getDimensionPixelOffset(R.dimen.normal_margin));
			}
		}
	}
}
