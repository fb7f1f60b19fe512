/*
 * Back-button handler attached by TitleView.setBackButtonAction: hides the soft keyboard when a
 * view has focus and the input method is active, then finishes the activity with the zoom-out and
 * fade-out animations. owner.context must be an Activity, because it is cast unchecked.
 */
package com.quavalia.frog.system.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quavalia.frog.R;

final class TitleBackListenerB implements View.OnClickListener {

	private TitleView owner;
	
	TitleBackListenerB(TitleView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		InputMethodManager inputMethodManager = 
				(InputMethodManager)owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The focus check guards the getWindowToken call below, which would otherwise run on null.
		if(((Activity) owner.context).getCurrentFocus() != null &&
				inputMethodManager.isActive()) {
			inputMethodManager.hideSoftInputFromWindow(((Activity) owner.context).getCurrentFocus().getWindowToken(),
                                                       InputMethodManager.HIDE_NOT_ALWAYS);
		}
		((Activity)owner.context).finish();
		((Activity)owner.context).overridePendingTransition(R.anim.zoom_out, R.anim.fade_out);
	}

}
