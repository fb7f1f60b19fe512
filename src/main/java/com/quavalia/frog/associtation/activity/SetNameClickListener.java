/*
 * Passes the edited name to SetAssociationNameActivity when save is clicked.
 */
package com.quavalia.frog.associtation.activity;

import android.view.View;

final class SetNameClickListener implements View.OnClickListener {
	private SetAssociationNameActivity activity;

	SetNameClickListener(SetAssociationNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The text is copied first because SetNameTask reads associationName, not the field.
		activity.associationName = activity.nameField.getText()
				.toString();
		activity.submitName();
	}
}
