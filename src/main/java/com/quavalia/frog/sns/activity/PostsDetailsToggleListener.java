/*
 * Switches the post-details input between the emoticon panel and the soft keyboard. It uses
 * faceView's visibility as its only state and swaps emojiButton's icon to match.
 */
package com.quavalia.frog.sns.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quavalia.frog.R;

final class PostsDetailsToggleListener implements View.OnClickListener {

    private PostsDetailsActivity activity;

    PostsDetailsToggleListener(PostsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.faceView.isShown()) {
            activity.faceView.setVisibility(View.GONE);
            activity.emojiButton.setImageResource(R.drawable.btn_emoticons_normal);
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is requested for inputEdit only after the panel is hidden.
            imm.showSoftInput(activity.inputEdit, 0);
        } else {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding uses inputEdit's window token and runs before the panel is shown, so the
            // keyboard and panel are not both up.
            imm.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
            activity.faceView.setVisibility(View.VISIBLE);
            activity.emojiButton.setImageResource(R.drawable.btn_cmt_keyboard_emoticon);
        }
    }
}
