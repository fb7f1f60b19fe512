/*
 * Opens SelectCityActivity for a result with request code 13 when the title's city button is
 * tapped.
 */
package com.quavalia.frog.activities.chatroom;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.base.app.util.AppUtils;
import com.quavalia.frog.system.activity.SelectCityActivity;

 final class CityClickListener implements OnClickListener {
	 private TabContainerView owner;
	 
	 
	CityClickListener(TabContainerView owner){
		 this.owner = owner;
	 }
	
	@Override
	public final void onClick(View v) {
		// owner.context must be an Activity, or the cast throws ClassCastException.
		AppUtils.startActivityForResult((Activity) owner.context, SelectCityActivity.class,13);
	}
}
