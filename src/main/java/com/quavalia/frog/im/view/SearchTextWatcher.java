/*
 * Filters FriendsView's visible conversation list as the search text changes. It first snapshots
 * chats into backupChats. It then refills chats with the snapshot entries whose remark contains
 * the keyword (or name, when there is no remark), or whose pinyin form does. With an empty keyword
 * it refills chats with the whole snapshot. Finally it notifies the adapter.
 */
package com.quavalia.frog.im.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quavalia.frog.im.bean.ChatListBean;

final class SearchTextWatcher implements TextWatcher {
    private FriendsView chatList;

    SearchTextWatcher(FriendsView chatList) {
        this.chatList = chatList;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The text is read from the field rather than from the Editable argument. It is trimmed
        // and upper-cased, so a keyword of only spaces counts as empty.
        String keyword = this.chatList.searchEditText.getText().toString().trim()
                .toUpperCase();
        // The snapshot is filled only while it prints as "[]", as an empty list does, so later
        // searches filter that first copy rather than the current chats.
        if (this.chatList.backupChats.toString().equals("[]")) {
            this.chatList.backupChats.addAll(this.chatList.chats);
        }
        if (!TextUtils.isEmpty(keyword)) {
            this.chatList.searchResults.clear();
            for (int i = 0; i < this.chatList.backupChats.size(); i++) {
                ChatListBean bean = this.chatList.backupChats.get(i);
                // A remark, when present, replaces the name, so a bean with a remark is never
                // matched by its name.
                if (TextUtils.isEmpty(bean.getRemark())) {
                    if (bean.getName().indexOf(keyword) != -1
                            || bean.getNamePinyin().indexOf(keyword) != -1) {
                        this.chatList.searchResults.add(bean);
                    }
                } else {
                    if (bean.getRemark().indexOf(keyword) != -1
                            || bean.getRemarkPinyin().indexOf(keyword) != -1) {
                        this.chatList.searchResults.add(bean);
                    }
                }
            }
            // chats is cleared and refilled in place, because the adapter holds this list.
            this.chatList.chats.clear();
            this.chatList.chats.addAll(this.chatList.searchResults);
        } else {
            this.chatList.chats.clear();
            this.chatList.chats.addAll(this.chatList.backupChats);
        }
        this.chatList.adapter.notifyDataSetChanged();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
