/*
 * Routes choices from the info screen's popupWindow, which the info screen wires to this listener
 * in initData. A confirmed quit goes through ConfirmDialogListener, which reads infoActivity from
 * this listener and calls quitAssociation.
 */
package com.quavalia.frog.associtation.activity;

import com.quavalia.frog.system.widget.CustomDialog;
import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.widget.ItemSelectCallback;

/**
 * Handles the info menu: index 0 runs reportAssociation, index 1 asks for confirmation only when
 * IsAddAss is "1".
 */
final class MenuItemListener implements ItemSelectCallback {

	final AssociationInfoActivity infoActivity;

	MenuItemListener(AssociationInfoActivity infoAct) {
		this.infoActivity = infoAct;
	}

	@Override
	public final void onItemSelected(String str, int index) {
		switch (index) {
		case 0:
			this.infoActivity.reportAssociation();
			break;
		case 1:
			if (this.infoActivity.associationData.getIsAddAss().equals("1")) {
				new CustomDialog(this.infoActivity).showMessageDialog(this.infoActivity, this.infoActivity.getString(R.string.frog_reminder), this.infoActivity.getString(R.string.mine_quit_confirm), new ConfirmDialogListener(this));
			}
			break;
		default:
			break;
		}
		// The popup is dismissed after every choice, including unknown indexes and a quit that
		// shows no dialog.
		this.infoActivity.popupWindow.dismiss();
	}
}
