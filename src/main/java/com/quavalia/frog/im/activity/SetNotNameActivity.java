/*
 * Edits a friend's remark name. The friend's id comes from the roster-id extra, and the current
 * remark comes from the name extra and is shown in the edit box. The title bar's confirm button
 * goes to SetNotNameClickListener, and updateRemark hands the new remark and the friend id to
 * SetNotNameTask.
 */
package com.quavalia.frog.im.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.quavalia.frog.R;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.TitleView;

public class SetNotNameActivity extends BaseActivity {

	private TitleView titleView;
	String friendJid;
	EditText nameEdit;
	private String remarkName = "";

	static void updateRemark(SetNotNameActivity activity, String friendJid,
			String remarkName) {
		// The task takes the remark before the friend id, the reverse of this method's parameter
		// order.
		new SetNotNameTask(activity, remarkName, friendJid);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_set_not;
	}

	@Override
	protected final void initViews() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			friendJid = extras.getString(getString(R.string.intent_key_rosterid));
			remarkName = extras.getString(getString(R.string.intent_key_name));
		}
	}

	@Override
	protected final void initListeners() {
		titleView = (TitleView) findViewById(R.id.title_bar);
		nameEdit = (EditText) findViewById(R.id.not_name_edit);
		titleView.setTitleText(R.string.ch_set_not_name);
		// Prefilled with the remark from the extras; without extras the field's "" default is
		// shown.
		nameEdit.setText(remarkName);
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		titleView.setRightButtonWithText(R.string.ch_confirm,
				new SetNotNameClickListener(this));
	}

	@Override
	protected final void loadData() {

	}
}
