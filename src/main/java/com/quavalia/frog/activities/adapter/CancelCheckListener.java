/*
 * Reacts to a box toggle in the cancel list by updating the selected flag in the activity's static
 * selectedItems list and keeping the shared toggle button in step. Checking a box rescans every
 * entry to choose between the deselect-all and select-all looks. Unchecking always shows
 * select-all and clears allSelected.
 */
package com.quavalia.frog.activities.adapter;

import android.widget.CompoundButton;

import com.quavalia.frog.R;
import com.quavalia.frog.activities.activity.ActivitiesCanelApplyActivity;

final class CancelCheckListener implements CompoundButton.OnCheckedChangeListener {
	private CancelApplyAdapter adapter;
	private final int position;

	CancelCheckListener(CancelApplyAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
		if (isChecked) {
			ActivitiesCanelApplyActivity.selectedItems.get(position).setSelect(true);
			// Starts true, and any unselected entry turns it false. For example, with three
			// entries and two already selected, checking the third leaves it true.
			adapter.allChecked = true;
			for (int i = 0; i < ActivitiesCanelApplyActivity.selectedItems.size(); i++){
				if (!ActivitiesCanelApplyActivity.selectedItems.get(i).isSelect()) {
					adapter.allChecked = false;
				}
			}
			if (adapter.allChecked) {
				ActivitiesCanelApplyActivity.allSelected = true;
				ActivitiesCanelApplyActivity.toggleButton.setBackgroundResource(R.drawable.deselect_all_selector);
				ActivitiesCanelApplyActivity.toggleButton
						.setText(adapter.context.getString(R.string.deselect_all));
			} else {
				ActivitiesCanelApplyActivity.toggleButton.setBackgroundResource(R.drawable.select_all_selector);
				ActivitiesCanelApplyActivity.toggleButton
						.setText(adapter.context.getString(R.string.select_all));
			}
		} else {
			// One unchecked entry means not all are selected, so no scan is needed.
			ActivitiesCanelApplyActivity.allSelected = false;
			ActivitiesCanelApplyActivity.toggleButton.setBackgroundResource(R.drawable.select_all_selector);
			ActivitiesCanelApplyActivity.toggleButton.setText(adapter.context
					.getString(R.string.select_all));
			ActivitiesCanelApplyActivity.selectedItems.get(position).setSelect(false);
		}
	}
}
