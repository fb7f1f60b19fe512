/*
 * Edits a group's name. initViews reads the group id and the current name from the extras, and
 * initListeners puts that name in the edit box. The title bar's confirm button goes to
 * SetGroupNameClickListener, and saveGroupName hands the new name and the group id to
 * SetGroupNameTask.
 */
package com.quavalia.frog.im.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.quavalia.frog.R;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.TitleView;

public class SetGroupNameActivity extends BaseActivity {

	private TitleView titleView;
	String groupId;
	EditText nameEdit;
	private String groupName = "";

	static void saveGroupName(SetGroupNameActivity activity, String groupId,
			String groupName) {
		// The task takes the name before the id, the reverse of this method's parameter order.
		new SetGroupNameTask(activity, groupName, groupId);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_set_group_name;
	}

	@Override
	protected final void initViews() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			groupId = extras.getString(getString(R.string.intent_key_id));
			groupName = extras.getString(getString(R.string.intent_key_name));
		}
	}

	@Override
	protected final void initListeners() {
		titleView = (TitleView) findViewById(R.id.title_bar);
		nameEdit = (EditText) findViewById(R.id.groupname_edit);
		titleView.setTitleText(R.string.ch_set_group_name);
		// Prefilled with the name from the extras; without extras the field's "" default is shown.
		nameEdit.setText(groupName);
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		titleView.setRightButtonWithText(R.string.ch_confirm,
				new SetGroupNameClickListener(this));
	}

	@Override
	protected final void loadData() {

	}
}
