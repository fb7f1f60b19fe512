/*
 * Toggles the activity's menu. If the menu layout is shown or visible it calls hideMenu. Otherwise
 * it makes the layout visible, plays the group_list_collapse animation on the panel, swaps the
 * title's right icon to the close icon and makes the panel focusable and clickable.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

final class GroupListToggleListener implements View.OnClickListener {
    private GroupListActivity activity;

    GroupListToggleListener(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A visibility of 0 is View.VISIBLE. isShown also needs every ancestor to be visible, so
        // this second test catches a visible layout under a hidden parent.
        if ((this.activity.menuLayout.isShown()) || (this.activity.menuLayout.getVisibility() == 0)) {
            this.activity.hideMenu();
            return;
        }
        this.activity.menuLayout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this.activity, R.anim.group_list_collapse);
        // Fill-after keeps the panel at the animation's last frame once it ends.
        animation.setFillAfter(true);
        this.activity.menuPanel.setAnimation(animation);
        this.activity.menuPanel.setVisibility(View.VISIBLE);
        this.activity.titleView.setRightImageResource(R.drawable.title_menu_close_icon);
        this.activity.menuPanel.setFocusable(true);
        this.activity.menuPanel.setClickable(true);
    }
}
