/*
 * Handles the search action from the friend search box: a blank keyword shows a hint toast,
 * otherwise a FriendSearchTask is built with the trimmed keyword.
 */
package com.quavalia.frog.im.view;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.database.AppHelper;

final class FriendKeywordSearchListener implements TextView.OnEditorActionListener {
    private FriendSearchView owner;

    FriendKeywordSearchListener(FriendSearchView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView paramTextView, int actionId, KeyEvent paramKeyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keywords = this.owner.searchBox.getText().toString().trim();
            // Trimming first means input made only of spaces is treated as empty.
            if (TextUtils.isEmpty(keywords)) {
                AppHelper.showToast(this.owner.context, this.owner.context.getString(R.string.hint_group_keyword));
            } else {
                FriendSearchTask friendSearchTask = new FriendSearchTask(this.owner, keywords);
            }
            return true;
        }
        // Returning false leaves other actions to the default editor handling, while the search
        // action is consumed whether or not a search is made.
        return false;
    }
}
