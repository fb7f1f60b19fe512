/*
 * Stores the typed introduction in activity.introduce, the field that UpdateIntroduceTask sends
 * and returns, and then calls the static updateIntroduce.
 */
package com.quavalia.frog.associtation.activity;

import android.view.View;

final class UpdateIntroduceClickListener implements View.OnClickListener
{
	private UpdateAssociationIntroduceActivity	activity;
	
	UpdateIntroduceClickListener(UpdateAssociationIntroduceActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		activity.introduce = activity.introduceField.getText().toString();
		UpdateAssociationIntroduceActivity.updateIntroduce(activity);
	}
}
