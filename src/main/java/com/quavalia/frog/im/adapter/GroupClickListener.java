/*
 * Opens either a group's info screen or an association's info screen for a GroupMessageHolder,
 * based on the holder's groupInfo map.
 */
package com.quavalia.frog.im.adapter;

import android.os.Bundle;
import android.view.View;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.associtation.activity.AssociationInfoActivity;
import com.quavalia.frog.im.activity.GroupInfoActivity;

/**
 * @title: GroupClickListener.java
 * @package com.quavalia.frog.im.adapter
 */
final class GroupClickListener implements View.OnClickListener {

    private GroupMessageHolder item;

    GroupClickListener(GroupMessageHolder item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {

        // A null map means nothing happens on tap.
        if (item.groupInfo != null) {
            Bundle bundle = new Bundle();
            // group_type:0：群，其他：机构
            if (("0").equals(item.groupInfo.get("group_type"))) {
                bundle.putString(item.context.getString(R.string.intent_key_group_id),
                        item.groupInfo.get("group_id"));
                bundle.putString(item.context.getString(R.string.intent_key_group_number),
                        item.groupInfo.get("room_id"));
                bundle.putInt("activitiesStatus", 1);
                AppUtils.startActivity(item.context, GroupInfoActivity.class, bundle);

            } else {
                bundle.putString(item.context.getString(R.string.association_id),
                        item.groupInfo.get("room_id"));
                AppUtils.startActivity(item.context, AssociationInfoActivity.class, bundle);
            }


        }


    }
}
