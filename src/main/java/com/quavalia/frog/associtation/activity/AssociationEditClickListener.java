/*
 * Starts the introduction update for AssociationEditActivity each time the finish button is
 * clicked.
 */
package com.quavalia.frog.associtation.activity;

import android.view.View;

//activity click listener
final class AssociationEditClickListener implements View.OnClickListener
{

	private AssociationEditActivity activity;

	AssociationEditClickListener(AssociationEditActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		// Each click creates a new task; the listener keeps no reference to it.
		new UpdateAssociationTask(activity);
	}
}
