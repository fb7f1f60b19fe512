/*
 * Starts a phone call from the rescue screen. One button calls the phone number of the rescue's
 * user and the other calls the fixed number 120.
 */
package com.quavalia.frog.activities.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quavalia.frog.R;

final class CallClickListener implements View.OnClickListener
{
	private RescueInfoActivity activity;

	CallClickListener(RescueInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view)
	{
		Intent intent = null;
		switch (view.getId())
		{
		case R.id.rescue_help_phone:
			// ACTION_CALL dials straight away instead of opening the dialer.
			intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ this.activity.rescue.getUserPhone()));
			this.activity.startActivity(intent);
			break;
		case R.id.rescue_action_button:
			intent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:120"));
			this.activity.startActivity(intent);
			break;
		}
	}
}
