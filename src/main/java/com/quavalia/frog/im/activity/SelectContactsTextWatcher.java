/*
 * Filters contacts as the search text changes. After each edit, allContacts is rebuilt from
 * displayedContacts: every contact is kept when the trimmed keyword is empty; otherwise only those
 * whose nickname, type or pinyin contains the upper-cased keyword. The adapter then redraws.
 */
package com.quavalia.frog.im.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quavalia.frog.im.bean.ContactBean;

final class SelectContactsTextWatcher implements TextWatcher {

    /**
     * 选择联系人
     */
    private SelectContactsActivity activity;

    SelectContactsTextWatcher(SelectContactsActivity activity) {
        this.activity = activity;
    }

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override public final void afterTextChanged(Editable s) {
        activity.allContacts.clear();
        String keyWord = activity.searchEdit.getText().toString().trim().toUpperCase();
        if (TextUtils.isEmpty(keyWord)) {
            activity.allContacts.addAll(activity.displayedContacts);
        } else {
            for (int index = 0; index < activity.displayedContacts.size(); index++) {
                ContactBean item = (ContactBean) activity.displayedContacts.get(index);
                // Only the nickname is upper-cased before matching, so type and pinyin match only
                // upper-case text; for example, keyword "ZH" matches pinyin "ZHANG" but not
                // "zhang".
                if (item.getNickName().toUpperCase().indexOf(keyWord) != -1 ||
                    item.getType().indexOf(keyWord) != -1 ||
                    item.getPinyin().indexOf(keyWord) != -1) {
                    activity.allContacts.add(item);
                }
            }
        }
        activity.adapter.notifyDataSetChanged();
    }
}
