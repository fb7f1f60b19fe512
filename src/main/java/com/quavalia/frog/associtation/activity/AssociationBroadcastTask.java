/*
 * Runs a single lookup through the activity's shared api object, passing the current user number.
 * It hands the result on as a broadcast Intent and does not update any view itself.
 */
package com.quavalia.frog.associtation.activity;

import android.content.Intent;

import com.quavalia.frog.R;
import com.quavalia.frog.associtation.bean.AssociationBean;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.interf.TApplication;

/**
 * Fetches the association's details and broadcasts its pubname, name and image with the
 * startlistener action, under the keys the chat service reads.
 */
final class AssociationBroadcastTask extends BackgroundWorker
{
	private AssociationActivity		activity;
	private final String			associationId;
	
	AssociationBroadcastTask(AssociationActivity activity, String associationId)
	{
		this.activity = activity;
		this.associationId = associationId;
	}
	
	@Override
	protected final void onPrepare()
	{
		
	}
	
	@Override
	protected final void onResult(Object result)
	{
		ResponseBean response = (ResponseBean) result;
		// On failure the task ends silently, with no broadcast and no toast.
		if (response.isSuccess())
		{
			AssociationBean association = (AssociationBean) response.getData();
			Intent intent = new Intent();
			// The extra keys come from string resources, so the sender and the receiver must use
			// the same resource names. The pubname travels under the groupid key.
			intent.putExtra(activity.getString(R.string.intent_groupid_key),
					association.getGroupPubname());
			intent.putExtra(activity.getString(R.string.intent_groupname_key),
					association.getAssociationName());
			intent.putExtra(activity.getString(R.string.intent_avatar_key),
					association.getAssociationImage());
			intent.setAction("com.quavalia.frog.im.service.startlistener");
			activity.sendBroadcast(intent);
		}
	}

	@Override
	protected final Object doInBackground()
	{
		return activity.api.getAssociationInfo(associationId, TApplication.dataManager.getUserNo());
	}
}
