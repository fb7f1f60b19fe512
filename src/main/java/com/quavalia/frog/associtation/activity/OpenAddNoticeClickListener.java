package com.quavalia.frog.associtation.activity;

import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;

// opens the add-notice screen
final class OpenAddNoticeClickListener implements View.OnClickListener
{

	private AssociationNoticeActivity activity;

	OpenAddNoticeClickListener(AssociationNoticeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		Bundle bundle = new Bundle();
		// The add screen receives the association id under the class_string_key_associationid key.
		bundle.putString(activity.getString(R.string.class_string_key_associationid), activity.associationId);
		// The add screen's result comes back to this activity's onActivityResult with request code
		// 100.
		AppUtils.startActivityForResult(activity, AddAssociationNoticeActivity.class, bundle,
				100);

	}
}
