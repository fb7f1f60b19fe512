/*
 * Refills the activity's selectedFriendIds with every userNo stored in the current user's
 * tb_friend table. Each value is passed through CryptUtils.decrypt with the current user's number,
 * and each is logged. It runs synchronously, and the decrypted values are added only after the
 * cursor and database are closed.
 */
package com.quavalia.frog.im.activity;

import android.database.Cursor;

import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.image.DatabaseHelper;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

final class FriendListLoadTask implements Runnable {
    private NewFriendsActivity activity;

    FriendListLoadTask(NewFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The list is cleared before the query, so it is left empty rather than stale if reading
        // the table throws.
        this.activity.selectedFriendIds.clear();
        ArrayList friendIds = this.activity.selectedFriendIds;
        ChatDao dao = this.activity.imManager;
        DatabaseHelper database = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
        Cursor cursor = database.query("tb_friend", new String[]{"userNo"}, null, null, null, null, null, null);
        ArrayList userNos = new ArrayList();
        while (cursor.moveToNext()) {
            userNos.add(CryptUtils.decrypt(TApplication.dataManager.getUserNo(), cursor.getString(0)));
        }
        for (int i = 0; i < userNos.size(); i++) {
            Logger.log("getFriendListUserNo==>>" + (String) userNos.get(i));
        }
        cursor.close();
        database.close();
        friendIds.addAll(userNos);
    }
}
