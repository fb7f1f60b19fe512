/*
 * Applies the gender picked in a popup radio group to RegistrationUserInfoActivity, then closes
 * the popup.
 */
package com.quavalia.frog.activities.activity;

import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.quavalia.frog.R;

final class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener
{
	
	private RegistrationUserInfoActivity activity;
	
	private final PopupWindow popupWindow;
	
	GenderCheckedListener(final RegistrationUserInfoActivity activity, final PopupWindow popupWindow){
		this.activity = activity;
		this.popupWindow = popupWindow;
	}
	
	@Override
	public final void onCheckedChanged(final RadioGroup group, final int checkedId){
		// Male stores authStatus 1 and female stores 0, the same coding CardTypeSelectListener
		// uses when it reads gender from the card. Any other id changes nothing.
		switch(checkedId){
		
		case R.id.rbtn_male:
			this.activity.genderText.setText(R.string.taccount_registeredmachinelogin_male);
			this.activity.authStatus = 1;
			break;
		case R.id.rbtn_female:
			this.activity.genderText.setText(R.string.taccount_registeredmachinelogin_female);
			this.activity.authStatus = 0;
			break;
		}
		
		// The popup may be null or already closed, so it is dismissed only while it is showing.
		if((this.popupWindow != null) && this.popupWindow.isShowing()){
			this.popupWindow.dismiss();
		}
	}

}
