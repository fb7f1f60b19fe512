/*
 * Filters the contact list as the user types. After each change it rebuilds the activity's
 * phoneContacts from TApplication.imMessages and refreshes the adapter. It keeps every contact
 * whose name, pinyin, pinyin initials or phone contains the trimmed, uppercased keyword, or all
 * contacts when the keyword is empty.
 */
package com.quavalia.frog.im.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quavalia.frog.im.bean.PhoneContactBean;
import com.quavalia.frog.system.interf.TApplication;

final class PhoneContactSearchWatcher implements TextWatcher {
    private PhoneContactActivity activity;

    PhoneContactSearchWatcher(PhoneContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.activity.phoneContacts.clear();
        // Only the keyword is uppercased, not the fields, so a name or pinyin match needs those
        // fields stored in uppercase. For example, typing "zh" searches for "ZH".
        String keyword = this.activity.searchInput.getText().toString().trim().toUpperCase();
        if (TextUtils.isEmpty(keyword)) {
            this.activity.phoneContacts.addAll(TApplication.imMessages);
        } else {
            for (int i = 0; i < TApplication.imMessages.size(); i++) {
                PhoneContactBean contact = TApplication.imMessages.get(i);
                if ((contact.getName().indexOf(keyword) != -1) || (contact.getPinyin().indexOf(keyword) != -1) || (contact.getPinyinHead().indexOf(keyword) != -1) || (contact.getPhone().indexOf(keyword) != -1)) {
                    this.activity.phoneContacts.add(contact);
                }
            }
        }
        this.activity.contactAdapter.notifyDataSetChanged();
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
