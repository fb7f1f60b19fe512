/*
 * Toggles one photo's selection in the grid adapter, keeping the bean flag, the checkedPositions
 * map, the checkbox and the mark in step, and reports each toggle to the selection listener.
 */
package com.quavalia.frog.im.adapter;

import android.view.View;

import com.quavalia.frog.R;
import com.quavalia.frog.im.activity.SelectPhotoActivity;
import com.quavalia.frog.system.database.AppHelper;

final class PhotoItemClickListener implements View.OnClickListener {
	private SelectPhotoGridAdapter adapter;
	private final int position;
	private final SelectPhotoViewHolder holder;
	private final boolean checked;
	
	PhotoItemClickListener(SelectPhotoGridAdapter adapter, int position, SelectPhotoViewHolder holder, boolean checked){
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
		this.checked = checked;
	}

    @Override
    public final void onClick(View view) {
    	// A non-negative maxSelectCount acts as a limit. For example, with 9 and nine photos
    	// checked, tapping an unchecked one restores its checkbox to the bind-time state and shows
    	// a warning. Photos that are already checked can always be unchecked.
    	if (SelectPhotoActivity.maxSelectCount >= 0 && adapter.checkedPositions.size() >= SelectPhotoActivity.maxSelectCount && !adapter.checkedPositions.containsKey(position)) {
			holder.checkBox.setChecked(checked);
			AppHelper.showToast(adapter.context, adapter.context.getString(R.string.max_select_warning));
    	}else {
    		boolean mark = adapter.photos.get(position).isCheck();
    		adapter.photos.get(position).setCheck(!mark);
    		if (mark) {
    			adapter.checkedPositions.remove(position);
    		}else {
    			// Key and value are both the position.
    			adapter.checkedPositions.put(position, position);
    		}
    		holder.checkBox.setChecked(!mark);
    		if (!mark) {
    			holder.selectedMark.setVisibility(View.VISIBLE);
    		}else {
    			holder.selectedMark.setVisibility(View.GONE);
    		}
    		adapter.selectionListener.onItemToggled(position);
		}
    }
}
