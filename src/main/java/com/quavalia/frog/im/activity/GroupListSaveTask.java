/*
 * Replaces the current user's cached tb_group table with the given groups. The table is cleared,
 * then one row per GroupBean is inserted into the fourteen columns GroupListLoadTask reads back,
 * and the database is closed.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.im.bean.GroupBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.DatabaseHelper;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

final class GroupListSaveTask implements Runnable {
    private GroupListActivity activity;

    private final ArrayList groups;

    GroupListSaveTask(GroupListActivity activity, ArrayList groups) {
        this.activity = activity;
        this.groups = groups;
    }

    @Override
    public final void run() {
        ChatDao dao = this.activity.messageSender;
        ArrayList groupList = this.groups;
        DatabaseHelper database = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
        String[] columns = {"group_id", "group_name", "portrait", "group_describe", "group_max", "member_counts", "group_notice", "is_owner", "group_official", "group_type", "group_number", "createtime", "is_join", "association_id"};
        // Clearing first makes the table hold only this list, so groups missing from it do not
        // linger. An empty list leaves the table empty.
        database.clearTable(false, "tb_group");
        for (GroupBean group : (ArrayList<GroupBean>) groupList) {
            // Values are given in column order, so each getter must stay aligned with its column;
            // for example, getGroupNotice is written to group_max.
            database.insertRow(false, "tb_group", columns, new String[]{group.getGroupId(), group.getGroupName(), group.getGroupLocation(), group.getGroupDescribe(), group.getGroupNotice(), group.getGroupCreateTime(), group.getGroupPortrait(), group.getOwner(), group.getGroupOfficial(), group.getGroupType(), group.getGroupAdmin(), group.getGroupOwner(), group.getGroupTag(), group.getGroupMemo()});
        }
        database.close();
    }
}
