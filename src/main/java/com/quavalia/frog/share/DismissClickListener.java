/*
 * Closes the given share dialog when the view it is attached to is clicked; ShareDialog attaches
 * it to its cancel button.
 */
package com.quavalia.frog.share;

import android.view.View;

/**
 * 为Dialog的button设置监听器
 */
final class DismissClickListener implements View.OnClickListener {

	    private ShareDialog dialog;

	    DismissClickListener(ShareDialog dialog) {
	        this.dialog = dialog;
	    }

	    @Override
	    public void onClick(View v) {
	        dialog.dismiss();
	    }
}
