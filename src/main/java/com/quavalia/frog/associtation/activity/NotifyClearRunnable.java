/*
 * Wraps notifyManager.deleteAll() in a Runnable, so the caller chooses the thread that deletes
 * every stored association notice.
 */
package com.quavalia.frog.associtation.activity;

final class NotifyClearRunnable implements Runnable
{

	private AssociationNotifyActivity activity;

	NotifyClearRunnable(AssociationNotifyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		activity.notifyManager.deleteAll();
	}

}
