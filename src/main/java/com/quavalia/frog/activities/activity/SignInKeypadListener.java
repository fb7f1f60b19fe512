/*
 * Turns keypad presses in SignInActivity into edits of the code field. Index 11 deletes the last
 * character, 12 looks up the code, and any other index is appended as its decimal digits, so "12"
 * followed by 7 gives "127".
 */
package com.quavalia.frog.activities.activity;

import android.text.TextUtils;

import com.quavalia.frog.system.interf.SelectionListener;

final class SignInKeypadListener implements SelectionListener
{
	private SignInActivity activity;
	
	SignInKeypadListener(SignInActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onSelected(final int index){
		switch (index){
		case 11:
			String s = this.activity.codeEdit.getText().toString();
			// Delete on an empty code is ignored.
			if(s.length() > 0){
				this.activity.codeEdit.setText(s.subSequence(0, s.length() - 1));
			}
			
			break;
			
		case 12:
			String number = this.activity.codeEdit.getText().toString().trim();
			if(!TextUtils.isEmpty(number)){
				SignInActivity.querySignCode(this.activity, number, this.activity.activitiesId);
			}
			break;
		
		default:
			StringBuffer buffer = new StringBuffer().append(this.activity.codeEdit.getText().toString()).append(index);
			this.activity.codeEdit.setText(buffer);
			break;
		}
	}
}
