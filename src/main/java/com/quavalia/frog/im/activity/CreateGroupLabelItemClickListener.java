/*
 * Handles taps on the group label list and allows at most three labels to be selected at once.
 * Each tap flips the tapped label's flag in activity.labels and then passes the list and position
 * to toggleLabel. This listener only reads the size of selectedLabels and never changes it.
 */
package com.quavalia.frog.im.activity;

import com.quavalia.frog.R;
import android.view.View;
import android.widget.AdapterView;

import com.quavalia.frog.im.bean.SelectableItem;
import com.quavalia.frog.system.database.AppHelper;

final class CreateGroupLabelItemClickListener implements AdapterView.OnItemClickListener {
    private CreateGroupActivity activity;

    CreateGroupLabelItemClickListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SelectableItem item = (SelectableItem) this.activity.labels.get(position);
        // At most three labels may be selected
        if (this.activity.selectedLabels.size() < 3) {
            // Below the limit a tap flips the flag either way; with two labels selected, for
            // example, a third can still be added.
            if (item.isSelected()) {
                ((SelectableItem) this.activity.labels.get(position)).setSelected(false);
                this.activity.toggleLabel(this.activity.labels, position);
                return;
            }
            ((SelectableItem) this.activity.labels.get(position)).setSelected(true);
            this.activity.toggleLabel(this.activity.labels, position);
        } else if (item.isSelected()) {
            ((SelectableItem) this.activity.labels.get(position)).setSelected(false);
            this.activity.toggleLabel(this.activity.labels, position);
        } else {
            AppHelper.showToast(this.activity, this.activity.getString(R.string.create_group_add_label_hint));
        }
    }
}
