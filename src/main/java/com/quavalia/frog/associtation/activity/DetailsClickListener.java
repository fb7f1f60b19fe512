/*
 * Opens the association details screen. It forwards the association id from this activity's intent
 * extras under a different key, class_string_key_associationid.
 */
package com.quavalia.frog.associtation.activity;

import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.system.interf.TApplication;

final class DetailsClickListener implements View.OnClickListener
{
	private AssociationChatActivity	activity;
	
	DetailsClickListener(AssociationChatActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		// Nothing happens while TApplication.imManager is null.
		if (TApplication.imManager != null)
		{
			Bundle bundle = new Bundle();
			bundle.putString(
					this.activity.getString(R.string.class_string_key_associationid),
					this.activity.getIntent().getExtras()
							.getString(this.activity.getString(R.string.extra_association_id)));
			AppUtils.startActivity(this.activity, AssociationDetailsActivity.class, bundle);
		}
	}
}
