/*
 * Handles the two buttons of the adapter's action popup for the row at selectedPosition. Praise
 * calls the adapter's praise with the current user's id and the post id. Comment posts message 6
 * with arg1 1 and the row index to callbackHandler. Every click first hides the soft keyboard and
 * ends by dismissing the popup.
 */
package com.quavalia.frog.sns.adapter;

import com.quavalia.frog.R;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quavalia.frog.sns.bean.CircleBean;
import com.quavalia.frog.system.interf.TApplication;

final class CommentClickListener implements View.OnClickListener {
    private WalkBarListAdapter owner;

    CommentClickListener(WalkBarListAdapter walkBarListAdapter) {
        this.owner = walkBarListAdapter;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Assumes the adapter's context is an Activity. A failed cast, like any other
            // exception here, is caught below and also skips the popup dismissal.
            View focus = ((Activity) this.owner.context).getCurrentFocus();
            if (focus != null) {
                ((InputMethodManager) this.owner.context.getSystemService("input_method")).hideSoftInputFromWindow(focus.getApplicationWindowToken(), 0);
            }
            Handler handler;
            switch (view.getId()) {
                case R.id.btn_praise:
                    // Only rows in state "2" reach praise. For other rows this button just
                    // closes the popup.
                    if (((CircleBean) this.owner.items.get(this.owner.selectedPosition)).getIsSend().equals("2")) {
                        this.owner.praise(this.owner.selectedPosition, TApplication.dataManager.getId(), ((CircleBean) this.owner.items.get(this.owner.selectedPosition)).getPostsId());
                    }
                    break;
                case R.id.btn_comment:
                    handler = this.owner.callbackHandler;
                    int i2 = this.owner.selectedPosition;
                    Message obtainMessage = handler.obtainMessage();
                    // arg1 1 marks a comment started from the popup; FeedActionListener sends the
                    // same what with arg1 2 when another user's comment is tapped.
                    obtainMessage.what = 6;
                    obtainMessage.arg1 = 1;
                    obtainMessage.arg2 = i2;
                    handler.sendMessage(obtainMessage);
                    break;
                default:
                    break;
            }
            this.owner.popupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
