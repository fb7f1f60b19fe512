/*
 * Handles the choice made in the card-type dialog of RegistrationUserInfoActivity. It shows the
 * chosen label and stores the chosen index as a string in selectedIndex; an index outside 0 to 3
 * leaves the stored value as it was.
 */
package com.quavalia.frog.activities.activity;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

final class CardTypeSelectListener implements DialogCallback
{
	private RegistrationUserInfoActivity activity;
	
	CardTypeSelectListener(RegistrationUserInfoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onDialogClick(final CustomDialog dialog, final int index, final Object object){
		this.activity.pickerText.setText(object.toString());
		// Gender is unlocked first, so it becomes editable again unless type 0 locks it below.
		this.activity.genderText.setClickable(true);
		dialog.dismiss();
		switch(index){
		case 0:
			this.activity.selectedIndex = "0";
			// For type 0, when checkIdCard returns "1" for the entered number, gender is taken
			// from the card and the gender field is locked. authStatus 1 shows the male label and
			// any other value shows the female one.
			if(AppUtils.checkIdCard(this.activity.detailEdit.getText().toString()).equals("1")){
				this.activity.authStatus = AppUtils.getSexFromIdCard(this.activity.detailEdit.getText().toString());
				this.activity.genderText.setText(1 == this.activity.authStatus ? this.activity.getString(R.string.taccount_registeredmachinelogin_male) : this.activity.getString(R.string.taccount_registeredmachinelogin_female));
				this.activity.genderText.setClickable(false);
			}
			break;
		case 1:
			this.activity.selectedIndex = "1";
			break;
		case 2:
			this.activity.selectedIndex = "2";
			break;
		case 3:
			this.activity.selectedIndex = "3";
			break;
		}		
	}
}
