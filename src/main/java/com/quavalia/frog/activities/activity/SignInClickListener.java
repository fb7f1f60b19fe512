/*
 * Handles the two buttons on the sign-in result panel of SignInActivity.
 */
package com.quavalia.frog.activities.activity;

import android.view.View;

import com.quavalia.frog.R;

final class SignInClickListener implements View.OnClickListener
{
	private SignInActivity activity;
	
	SignInClickListener(SignInActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View view){
		switch(view.getId()){
			
		// Erase clears the code and switches from the result view back to the keypad for a new
		// entry.
		case R.id.sign_in_code_erase:
			this.activity.codeEdit.setText("");
			this.activity.keypadContainer.setVisibility(View.VISIBLE);
			this.activity.resultView.setVisibility(View.GONE);
			break;
			
		case R.id.sign_in_result_submit:
			// Submit signs in with the typed code, the activity id and the sign id, then hides the
			// panel.
			SignInActivity.submitSignIn(this.activity, this.activity.activitiesId, this.activity.codeEdit.getText().toString(), this.activity.signId);
			this.activity.rootLayout.setVisibility(View.GONE);
			break;
		}
	}
}
