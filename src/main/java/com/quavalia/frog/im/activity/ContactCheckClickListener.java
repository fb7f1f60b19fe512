/*
 * Toggles label items on the group creation screen and caps the selection at three. A click looks
 * up the item whose position equals the view id, flips its selected flag and asks the activity to
 * redraw through toggleLabel. Once three labels are already selected, the click can only deselect,
 * and picking a new label shows a hint toast instead.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import android.view.View;

import com.quavalia.frog.im.bean.SelectableItem;
import com.quavalia.frog.system.database.AppHelper;
import com.quavalia.frog.system.interf.ViewClickListener;

final class ContactCheckClickListener implements ViewClickListener {
    private CreateGroupActivity activity;

    ContactCheckClickListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View view) {
        // The view id holds the item's position
        SelectableItem item = (SelectableItem) this.activity.labels.get(view.getId());
        // With zero to two labels selected, any item may toggle. With three selected, clicking an
        // unselected item changes nothing and only shows the hint.
        if (this.activity.selectedLabels.size() < 3) {
            if (item.isSelected()) {
                ((SelectableItem) this.activity.labels.get(view.getId())).setSelected(false);
                this.activity.toggleLabel(this.activity.labels, view.getId());
                return;
            }
            ((SelectableItem) this.activity.labels.get(view.getId())).setSelected(true);
            this.activity.toggleLabel(this.activity.labels, view.getId());
        } else if (item.isSelected()) {
            ((SelectableItem) this.activity.labels.get(view.getId())).setSelected(false);
            this.activity.toggleLabel(this.activity.labels, view.getId());
        } else {
            AppHelper.showToast(this.activity, this.activity.getString(R.string.create_group_add_label_hint));
        }
    }
}
