/*
 * Runnable that removes tb_praise rows whose praise_id equals the stored id, after checking that
 * at least one such row exists; deleteFriendCircle gives it the article id.
 */
package com.quavalia.frog.sns.friendcircle;

import android.database.Cursor;

import com.quavalia.frog.sns.message.MessageDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.DatabaseHelper;
import com.quavalia.frog.system.interf.TApplication;

final class DeletePraiseTask implements Runnable {
    private final String praiseId;

    DeletePraiseTask(FriendCircleApi friendCircleApi, String praiseId) {
        this.praiseId = praiseId;
    }

    @Override
    public final void run() {
        new MessageDao();
        DatabaseHelper database = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
        // only delete when a matching praise row exists
        Cursor cursor = database.query("tb_praise", new String[]{"*"}, "praise_id = ? ", new String[]{this.praiseId},
                null, null, null, null);
        boolean found = cursor.getCount() > 0;
        // The cursor is closed whether or not a row matched, and before the delete, so no query
        // handle stays open across the write.
        cursor.close();
        if (found) {
            database.deleteRows(true, "tb_praise", "praise_id = ? ", new String[]{this.praiseId});
        }

    }
}
