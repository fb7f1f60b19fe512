/*
 * Loads new-friend notices from the current user's tb_new_friend table on the given executor and
 * shows them in the activity. doInBackground reads rows whose friend_type is 2, 3, 4, 5 or 6,
 * highest id first, into NoticeBean objects. onResult replaces the activity's friendRequests with
 * them, shows either the list or the empty container and refreshes the adapter.
 */
package com.quavalia.frog.im.activity;

import android.database.Cursor;
import android.view.View;

import com.quavalia.frog.im.bean.NoticeBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.DatabaseHelper;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

final class NewFriendsLoadTask extends BackgroundWorker {
    private NewFriendsActivity activity;

    NewFriendsLoadTask(NewFriendsActivity activity, ExecutorService executor) {
        super(executor);
        this.activity = activity;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object result) {
        this.activity.friendRequests.clear();
        this.activity.friendRequests.addAll((ArrayList) result);
        // An empty result hides the list and shows containerLayout in its place, and any row
        // reverses that.
        if (this.activity.friendRequests.size() > 0) {
            this.activity.friendListView.setVisibility(View.VISIBLE);
            this.activity.containerLayout.setVisibility(View.GONE);
        } else {
            this.activity.friendListView.setVisibility(View.GONE);
            this.activity.containerLayout.setVisibility(View.VISIBLE);
        }
        this.activity.friendAdapter.notifyDataSetChanged();
    }

    @Override
    protected final Object doInBackground() {
        ChatDao dao = this.activity.imManager;
        DatabaseHelper database = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
        // The five placeholders are joined by OR, so their binding order does not matter. Rows
        // with friend_type 1, or any value outside the five, are left out.
        Cursor cursor = database.query("tb_new_friend", new String[]{"*"}, "friend_type =? or friend_type =? or friend_type =? or friend_type =? or friend_type =? ", new String[]{"2", "3", "5", "6", "4"}, null, null, "id desc", null);
        ArrayList notices = new ArrayList();
        while (cursor.moveToNext()) {
            NoticeBean notice = new NoticeBean();
            // Columns map to fields by these pairs, not by name: for example friend_id feeds the
            // content and userNo the code. friend_sex and friend_type go to setTag and setState,
            // not to an Encrypted setter.
            notice.setContentEncrypted(cursor.getString(cursor.getColumnIndex("friend_id")));
            notice.setTitleEncrypted(cursor.getString(cursor.getColumnIndex("user_jid")));
            notice.setUrlEncrypted(cursor.getString(cursor.getColumnIndex("friend_nick")));
            notice.setTypeEncrypted(cursor.getString(cursor.getColumnIndex("friend_name")));
            notice.setRemarkEncrypted(cursor.getString(cursor.getColumnIndex("friend_portrait")));
            notice.setTag(cursor.getString(cursor.getColumnIndex("friend_sex")));
            notice.setSummaryEncrypted(cursor.getString(cursor.getColumnIndex("friend_sign")));
            notice.setState(cursor.getString(cursor.getColumnIndex("friend_type")));
            notice.setCreateTimeEncrypted(cursor.getString(cursor.getColumnIndex("friend_username")));
            notice.setCodeEncrypted(cursor.getString(cursor.getColumnIndex("userNo")));
            notices.add(notice);
        }
        cursor.close();
        database.close();
        return notices;
    }
}
