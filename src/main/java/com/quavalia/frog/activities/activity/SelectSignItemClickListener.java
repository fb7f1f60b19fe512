/*
 * Opens a sign-in screen for the tapped participation in SelectSignActivity; which screen opens
 * depends on signType.
 */
package com.quavalia.frog.activities.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.ParticipateBean;

final class SelectSignItemClickListener implements AdapterView.OnItemClickListener
{
	private SelectSignActivity activity;
	
	SelectSignItemClickListener(final SelectSignActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id){
		// signType 1 opens SignInActivity with the activity id, the participate id as "signID" and
		// the activity name. signType 2 formats the participate id into sign_code_message and
		// opens AutoSignInActivity with it as "codemessage". Any other value does nothing.
		if(1 == this.activity.signType){
			Bundle bundle = new Bundle();
			bundle.putString("activitiesID", ((ParticipateBean)this.activity.signs.get(position)).getActivityId());
			bundle.putString("signID", ((ParticipateBean)this.activity.signs.get(position)).getParticipateId());
			bundle.putString("activitiesName", this.activity.activitiesName);
			AppUtils.startActivity(this.activity, SignInActivity.class, bundle);
		}else if(2 == this.activity.signType){
			String message = String.format(this.activity.getString(R.string.sign_code_message), ((ParticipateBean)this.activity.signs.get(position)).getParticipateId());
			Bundle bundle = new Bundle();
			bundle.putString("codemessage", message);
			AppUtils.startActivity(this.activity, AutoSignInActivity.class, bundle);
		}
	}
}
