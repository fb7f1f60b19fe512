/*
 * Toggles a group label in the list and caps the selection at three labels.
 */
package com.quavalia.frog.im.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.SelectableItem;
import com.quavalia.frog.system.database.AppHelper;

final class UpdateGroupLabelItemClickListener implements AdapterView.OnItemClickListener {
	private UpdateGroupLabelActivity activity;

	UpdateGroupLabelItemClickListener(UpdateGroupLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SelectableItem label = activity.labels.get(position);
		// With fewer than three selected, a tap flips the label either way. At three or more, a
		// tap can only deselect, and trying to select another shows the group_label_max toast. For
		// example, with three chosen, tapping a fourth only shows the toast.
		if (activity.selectedLabels.size() < 3) {
			if (label.isSelected()) {
				activity.labels.get(position).setSelected(false);
				// Each flip is followed by refreshSelectedLabels with the full list and the
				// changed position.
				activity.refreshSelectedLabels(activity.labels, position);
			} else {
				activity.labels.get(position).setSelected(true);
				activity.refreshSelectedLabels(activity.labels, position);
			}
		} else {
			if (label.isSelected()) {
				activity.labels.get(position).setSelected(false);
				activity.refreshSelectedLabels(activity.labels, position);
			} else {
				AppHelper.showLongToast(activity, activity.getString(R.string.group_label_max));
			}
		}
	}
}
