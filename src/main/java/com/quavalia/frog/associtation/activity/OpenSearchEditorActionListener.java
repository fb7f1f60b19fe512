/*
 * Handles the keyboard's search action in the association search box. It saves the typed text as
 * searchKeyword and, unless g.a returns true for it, opens the search screen with the keyword and
 * the activity's associationId, then clears the box.
 */
package com.quavalia.frog.associtation.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.system.database.AppHelper;

final class OpenSearchEditorActionListener implements TextView.OnEditorActionListener
{
	private AssociationActivity activity;
	
	OpenSearchEditorActionListener(AssociationActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		boolean actionConsumed = false;
		// Only IME_ACTION_SEARCH is handled. Other actions return false, and so does a search
		// where g.a returns true, which shows the conditions toast instead.
		if (actionId == EditorInfo.IME_ACTION_SEARCH)
		{
			this.activity.searchKeyword = this.activity.searchEdit.getText().toString();
			if (g.a(this.activity.searchKeyword))
			{
				AppHelper.showToast(this.activity, this.activity.getString(R.string.conditions_choose_tips));
			}
			else
			{
				Bundle bundle = new Bundle();
				bundle.putString(this.activity.getString(R.string.association_keywords), this.activity.searchEdit.getText().toString());
				bundle.putString(this.activity.getString(R.string.association_id), this.activity.associationId);
				AppUtils.startActivity(this.activity, AssociationSearchActivity.class, bundle);
				this.activity.searchEdit.setText("");
				// Only this branch reports the action as consumed.
				actionConsumed = true;
			}
		}
		return actionConsumed;
	}
}
