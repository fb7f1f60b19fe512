/*
 * Loads the cached group list from the current user's tb_group table on the given executor and
 * hands it to the activity. doInBackground turns each row into a GroupBean and computes its
 * uppercase pinyin and section letter. onResult then swaps the rows into the activity's groups
 * list and calls refreshGroupList.
 */
package com.quavalia.frog.im.activity;

import android.database.Cursor;

import com.base.app.util.AppUtils;
import com.quavalia.frog.im.bean.GroupBean;
import com.quavalia.frog.im.data.ChatDao;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.image.BackgroundWorker;
import com.quavalia.frog.system.image.DatabaseHelper;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

final class GroupListLoadTask extends BackgroundWorker {
    private GroupListActivity activity;

    GroupListLoadTask(GroupListActivity activity, ExecutorService executor) {
        super(executor);
        this.activity = activity;
    }

    @Override
    protected final void onPrepare() {
    }

    @Override
    protected final void onResult(Object result) {
        ArrayList groups = (ArrayList) result;
        this.activity.groups.clear();
        this.activity.groups.addAll(groups);
        // refreshGroupList runs only after the list has been replaced, so it sees the new rows.
        GroupListActivity.refreshGroupList(this.activity);
    }

    @Override
    protected final Object doInBackground() {
        ChatDao dao = this.activity.messageSender;
        DatabaseHelper database = AppHelper.openDatabase(TApplication.dataManager.getUserNo());
        // The projection lists the same fourteen columns that GroupListSaveTask inserts.
        Cursor cursor = database.query("tb_group", new String[]{"group_id", "group_name", "portrait", "group_describe", "group_max", "member_counts", "group_notice", "is_owner", "group_official", "group_type", "group_number", "createtime", "is_join", "association_id"}, null, null, null, null, null, null);
        try {
        // The list is built inside the try, so the finally closes the cursor and database whether
        // every row loads or a column lookup throws.
        ArrayList groups = new ArrayList();
        while (cursor.moveToNext()) {
            GroupBean group = new GroupBean();
            group.setGroupId(cursor.getString(cursor.getColumnIndex("group_id")));
            group.setGroupName(cursor.getString(cursor.getColumnIndex("group_name")));
            group.setGroupLocation(cursor.getString(cursor.getColumnIndex("portrait")));
            group.setGroupDescribe(cursor.getString(cursor.getColumnIndex("group_describe")));
            // Setters pair with columns exactly as GroupListSaveTask pairs getters with them, not
            // by name. For example, group_max feeds setGroupNotice because getGroupNotice is
            // written to group_max. is_owner is the one column passed through another call before
            // its setter.
            group.setGroupNotice(cursor.getString(cursor.getColumnIndex("group_max")));
            group.setGroupCreateTime(cursor.getString(cursor.getColumnIndex("member_counts")));
            group.setGroupPortrait(cursor.getString(cursor.getColumnIndex("group_notice")));
            group.setOwner(com.github.mikephil.charting.charts.g.d(cursor.getString(cursor.getColumnIndex("is_owner"))));
            group.setGroupOfficial(cursor.getString(cursor.getColumnIndex("group_official")));
            group.setGroupType(cursor.getString(cursor.getColumnIndex("group_type")));
            group.setGroupAdmin(cursor.getString(cursor.getColumnIndex("group_number")));
            group.setGroupOwner(cursor.getString(cursor.getColumnIndex("createtime")));
            group.setGroupTag(cursor.getString(cursor.getColumnIndex("is_join")));
            // The pinyin is uppercased so the A to Z test below can match it. A lowercase 'b' is
            // greater than 'Z' and would otherwise sort under '#'.
            group.setPinyin(AppUtils.toPinyin(group.getGroupName()).toUpperCase());
            group.setGroupMemo(cursor.getString(cursor.getColumnIndex("association_id")));
            // official groups are listed under "#"
            if ("1".equals(group.getGroupOfficial())) {
                group.setHeadPinyin("#");
            } else {
                // A pinyin starting outside A to Z, such as '3', sorts under '#'. An empty pinyin
                // also sorts under '#'.
                char c = group.getPinyin().isEmpty() ? '#' : group.getPinyin().charAt(0);
                if ((c < 'A') || (c > 'Z')) {
                    c = '#';
                }
                group.setHeadPinyin(c + "");
            }
            groups.add(group);
        }
        return groups;
        } finally {
            cursor.close();
            database.close();
        }
    }
}
