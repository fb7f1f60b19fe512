/*
 * Handles the search action on the friend search box: a blank trimmed keyword shows the
 * friend-keyword hint toast, otherwise a FriendSearchTask is built with the owner view and the
 * keyword.
 */
package com.quavalia.frog.im.view;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.database.AppHelper;

final class SearchSubmitListener implements TextView.OnEditorActionListener {
	
	private FriendSearchView owner;
	SearchSubmitListener(FriendSearchView owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		
		boolean flag = false;
		// True is returned for every search action, blank or not, so the editor does not handle it
		// further; other actions return false.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String keyword = owner.searchBox.getText().toString().trim();
			if (TextUtils.isEmpty(keyword)) {
				// 提示用户输入搜索内容
				AppHelper.showToast(this.owner.context, this.owner.context.getString(R.string.hint_friend_keyword));
			} else {
				FriendSearchTask friendSearchTask = new FriendSearchTask(this.owner,keyword);
			}
			flag = true;
		}
		
		return flag;
	}

	
}
