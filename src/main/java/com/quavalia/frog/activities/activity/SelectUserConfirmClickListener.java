/*
 * Returns the contacts ticked in SelectRegistrationUserActivity to the caller as an ArrayList of
 * UserBean under R.string.key_object, then finishes with RESULT_OK.
 */
package com.quavalia.frog.activities.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.UserBean;

final class SelectUserConfirmClickListener implements View.OnClickListener
{
	private SelectRegistrationUserActivity activity;
	
	SelectUserConfirmClickListener(SelectRegistrationUserActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View view){
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		ArrayList<UserBean> userBeans = new ArrayList<UserBean>();
		for (int i = 0; i < SelectRegistrationUserActivity.selectedUsers.size(); i++)
		{
			// A contact is returned only if it is selected and not already in
			// ActivitiesApplyActivity.activities, so people already added are not returned twice.
			// contains relies on the elements' equals.
			if (SelectRegistrationUserActivity.selectedUsers.get(i).isSelect() && !ActivitiesApplyActivity.activities.contains(SelectRegistrationUserActivity.selectedUsers.get(i))){
				userBeans.add((UserBean)SelectRegistrationUserActivity.selectedUsers.get(i));
			}
		}
		bundle.putSerializable(this.activity.getString(R.string.key_object), userBeans);
		intent.putExtras(bundle);
		this.activity.setResult(Activity.RESULT_OK, intent);
		this.activity.finish();
	}
}
