/*
 * Handles the search action on the group search box. It opens GroupSearchActivity with the trimmed
 * keyword under the intent_key_name key, or shows a hint toast when the keyword is blank.
 */
package com.quavalia.frog.im.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.activity.GroupSearchActivity;
import com.quavalia.frog.system.database.AppHelper;

final class GroupSearchClearListener implements TextView.OnEditorActionListener {

	private GroupListView owner;

	GroupSearchClearListener(GroupListView groupListView) {
		this.owner = groupListView;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		
		boolean flag = false;
		// The search action is consumed and true is returned whether or not the keyword was blank;
		// other actions return false and are left to the editor.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String keyword = owner.searchBox.getText().toString().trim();
			if (TextUtils.isEmpty(keyword)) {
				// 提示用户输入群ID
				AppHelper.showToast(this.owner.context, this.owner.context.getString(R.string.hint_group_keyword));
			} else {
				Bundle bundle = new Bundle();
				bundle.putString(this.owner.context.getString(R.string.intent_key_name), keyword);
				AppUtils.startActivity(this.owner.context, GroupSearchActivity.class, bundle);
				// Clearing the box after launching means that returning to this screen shows an
				// empty search field.
				owner.searchBox.setText("");
			}
			flag = true;
		}
		return flag;
	}
}
