/*
 * Lets the user rename an association. The id and current name arrive as extras and prefill the
 * field. The save button copies the field into associationName and runs SetNameTask, which sends
 * the name and returns it as the result.
 */
package com.quavalia.frog.associtation.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.quavalia.frog.R;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.TitleView;

public class SetAssociationNameActivity extends BaseActivity {

	private TitleView titleView;
	String associationId;
	EditText nameField;
	/**
	 * Starts empty, then holds the name from the extras, and finally holds the text to submit.
	 */
	String associationName = "";

	@Override
	protected final int getLayoutId() {
		return R.layout.usernickname;
	}

	@Override
	protected final void initViews() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			associationId = extras
					.getString(getString(R.string.class_string_key_associationid));

			associationName = extras
					.getString(getString(R.string.class_string_key_associationname));
		}
	}

	@Override
	protected final void initListeners() {
		titleView = (TitleView) findViewById(R.id.titleView);
		nameField = (EditText) findViewById(R.id.nickname_field);
		titleView.setTitleText(R.string.association_name);
		nameField.setText(associationName);
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		titleView.setRightButtonWithText(R.string.save,
				new SetNameClickListener(this));
	}

	@Override
	protected final void loadData() {
	}

	public final void submitName() {
		// This method only creates the task; SetNameTask reads associationId and associationName
		// from this activity.
		new SetNameTask(this);
	}

}
