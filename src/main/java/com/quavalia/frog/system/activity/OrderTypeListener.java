/*
 * Maps the three order tab radio buttons to OrderActivity's showFirstTab, showSecondTab and static
 * showThirdTab methods. Any other id is ignored.
 */
package com.quavalia.frog.system.activity;

import android.widget.RadioGroup;

import com.quavalia.frog.R;

final class OrderTypeListener implements android.widget.RadioGroup.OnCheckedChangeListener{
	//订单类型改变时触发此监听器
    private OrderActivity activity;
    OrderTypeListener(OrderActivity activity){
    	
    	this.activity = activity;}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId){
		// Checking the id that is already checked does not fire another change, because
		// RadioGroup.check returns early when the id is unchanged.
		group.check(checkedId);
		switch(checkedId){
		case R.id.order_tab_radio_1:
			activity.showFirstTab();
			break;
		case R.id.order_tab_radio_2:
			activity.showSecondTab();
			break;
		case R.id.order_tab_radio_3:
			OrderActivity.showThirdTab(activity);
			break;
		default:break;
		}}
}
