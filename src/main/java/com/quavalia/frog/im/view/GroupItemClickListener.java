/*
 * Opens GroupInfoActivity for a tapped row of GroupListView, passing the group's admin and id
 * under keys read from string resources.
 */
package com.quavalia.frog.im.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.quavalia.frog.R;
import com.quavalia.frog.im.activity.GroupInfoActivity;
import com.quavalia.frog.im.bean.GroupBean;

final class GroupItemClickListener implements AdapterView.OnItemClickListener{

	private GroupListView owner;

	GroupItemClickListener(GroupListView groupListView) {
		this.owner = groupListView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The click position is used directly as the index into owner.groups, so rows must line up
		// one to one with that list.
		Bundle bundle = new Bundle();
		bundle.putString(owner.context.getString(R.string.intent_key_group_number), ((GroupBean)owner.groups.get(position)).getGroupAdmin());
		bundle.putString(owner.context.getString(R.string.intent_key_group_id), ((GroupBean)owner.groups.get(position)).getGroupId());
		AppUtils.startActivity(owner.context, GroupInfoActivity.class,bundle);
	}

}
