/*
 * Opens the city picker for a result with request code 13. The activity's onActivityResult must
 * match that same code to read the choice.
 */
package com.quavalia.frog.associtation.activity;

import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.system.activity.SelectCityActivity;

final class OpenCitySelectClickListener implements View.OnClickListener
{
	private AssociationActivity	activity;
	
	OpenCitySelectClickListener(AssociationActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		// 打开选择城市界面
		AppUtils.startActivityForResult(activity, SelectCityActivity.class, 13);
	}
}
