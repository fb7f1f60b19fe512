/*
 * Sets the type column of the group-notice rows for one member and one group in the current user's
 * database. The member number is encrypted before the comparison, so it matches only rows whose
 * userNo holds that same encrypted form.
 */
package com.quavalia.frog.im.data;

import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.interf.TApplication;

final class GroupNoticeUpdater implements Runnable {
    private final String groupId;
    private final String userNo;
    private final String type;

    GroupNoticeUpdater(MessageSender messagesender, String groupId, String userNo, String type) {
       
        this.groupId = groupId;
        this.userNo = userNo;
        this.type = type;
    }

    @Override
    public final void run() {
        new ChatDao();
        AppHelper.openDatabase(TApplication.dataManager.getUserNo()).updateRow(true, "tb_group_notice",
                new String[]{"type"}, new String[]{type}, "userNo =?  and group_id =?",
                new String[]{CryptUtils.encrypt(TApplication.dataManager.getUserNo(), userNo), groupId});
    }
}
