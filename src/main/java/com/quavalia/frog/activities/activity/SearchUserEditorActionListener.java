/*
 * Starts a user search in SearchUserActivity when the keyboard's search action fires.
 */
package com.quavalia.frog.activities.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.github.mikephil.charting.charts.g;
import com.quavalia.frog.R;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.LoadingDialog;

final class SearchUserEditorActionListener implements TextView.OnEditorActionListener
{
	private SearchUserActivity activity;
	
	SearchUserEditorActionListener(SearchUserActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final boolean onEditorAction(final TextView editView, final int actionId, final KeyEvent event){
		boolean handled = false;
		// Other editor actions return false, so their default handling goes on. true is returned
		// only when a search is started.
		if(actionId == EditorInfo.IME_ACTION_SEARCH){
			this.activity.keyword = this.activity.keywordEdit.getText().toString();
			// When g.a holds for the keyword, a toast is shown and no search runs.
			if(g.a(this.activity.keyword)){
				AppHelper.showToast(this.activity, this.activity.getString(R.string.activity_search_keyword_null));
			}else{
				// Page is reset to 1 so the load task replaces the user list instead of appending
				// to it. The loading dialog shown here is closed by SearchUserLoadTask.onResult.
				this.activity.page = 1;
				LoadingDialog.showLoadingCancelable(this.activity, this.activity.getString(R.string.dialog_loading), true);
				this.activity.search(this.activity.keywordEdit.getText().toString());
				handled = true;
			}
		}
		return handled;
	}
}
