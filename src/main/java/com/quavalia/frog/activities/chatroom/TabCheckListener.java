/*
 * Switches TabContainerView's content to the page that matches the checked radio button.
 */
package com.quavalia.frog.activities.chatroom;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.quavalia.frog.R;

 final class TabCheckListener implements OnCheckedChangeListener {
	 private TabContainerView owner;
	 
	 TabCheckListener(TabContainerView owner){
		 this.owner = owner;
	 }
	 
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		owner.tabGroup.check(checkedId);
		switch (checkedId) {
		case R.id.tab_group_radio1:
			owner.showFirstPage();
			break;
		case R.id.tab_group_radio2:
			owner.showSecondPage();
			break;
		case R.id.tab_group_radio3:
			owner.showReviewPage();
			break;
		// Ids other than the three tabs leave the current page in place.
		default:
			break;
		}
	}
	
}
