/*
 * Starts an association search when the keyboard's search action is pressed.
 */
package com.quavalia.frog.associtation.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.system.database.AppHelper;

// searchEdit's action listener
final class SearchEditorActionListener implements
		TextView.OnEditorActionListener {

	private AssociationSearchActivity activity;

	SearchEditorActionListener(AssociationSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Other editor actions fall through to false and get the default handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.keyword = activity.searchEdit.getText().toString();
			// When g.a returns true for the keyword, only a hint toast shows, hideKeyboard is not
			// called, and false is returned.
			if (g.a(activity.keyword)) {
				AppHelper.showToast(activity,
						activity.getString(R.string.hint_search));
			} else {
				activity.keyword = activity.searchEdit.getText().toString();
				if (activity.keyword.length() > 0) {
					// A new keyword always restarts from page 1, so AssociationSearchTask clears
					// the old results when that page arrives.
					activity.pageIndex = 1;
					AssociationSearchActivity.startSearch(activity);
				} else {
					activity.resultList.clear();
					activity.resultAdapter.notifyDataSetChanged();
				}
				activity.titleView.hideKeyboard(false);
				// Returning true consumes the search action.
				return true;
			}
		}
		return false;
	}
}
