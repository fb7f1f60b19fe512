/*
 * Opens a share dialog for the group, filled from groupInfo's location, admin value and name. The
 * dialog offers two menu entries built from the share string and icon resources.
 */
package com.quavalia.frog.im.activity;

import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.share.ShareDialog;

/** 群聊享好友 */
final class GroupSucceedShareListener implements View.OnClickListener {

    private CreateGroupSucceedActivity activity;

    GroupSucceedShareListener(final CreateGroupSucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // groupInfo is read on every click, so data replaced by GroupSucceedLoadTask is shared. A
        // null groupInfo would throw here.
        ShareDialog dialog = new ShareDialog("1",
                this.activity,
                this.activity.groupInfo.getGroupLocation(),
                this.activity.groupInfo.getGroupAdmin(),
                this.activity.groupInfo.getGroupName());
        // Entries are added in order, so the session item comes before the timeline item.
        dialog.addMenuItem(this.activity.getString(R.string.string_share_weixin_session), R.drawable.drawable_wechat_session_icon);
        dialog.addMenuItem(this.activity.getString(R.string.string_share_weixin_timeline), R.drawable.drawable_wechat_timeline_icon);
        dialog.show();
    }

}
