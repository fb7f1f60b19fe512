/*
 * Hides the sign-in result panel (rootLayout) of SignInActivity by setting it to GONE when the
 * view is clicked.
 */
package com.quavalia.frog.activities.activity;

import android.view.View;

final class DismissPanelClickListener implements View.OnClickListener
{
	private SignInActivity activity;
	
	DismissPanelClickListener(SignInActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View view){
		this.activity.rootLayout.setVisibility(View.GONE);
	}
}
