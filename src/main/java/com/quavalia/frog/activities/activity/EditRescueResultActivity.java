/*
 * Screen for entering the result text of a rescue. The rescue id comes from the launching intent's
 * "rescueId" extra, the views are looked up in initListeners, and the submit button gets an
 * EditRescueClickListener. The static submitResult starts an UpdateRescueTask with the activity
 * and the given content.
 */
package com.quavalia.frog.activities.activity;

import android.widget.Button;
import android.widget.EditText;

import com.quavalia.frog.R;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.TitleView;

public class EditRescueResultActivity extends BaseActivity {
	/**
	 * Overwritten in initViews by the intent extra, which becomes null when the extra is absent.
	 */
	String rescueId = "";
	private TitleView titleView;
	EditText contentEdit;
	private Button submitButton;

	static void submitResult(EditRescueResultActivity activity, String content) {
		new UpdateRescueTask(activity, content);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.layout_editrescueresult_activity;
	}

	@Override
	protected final void initViews() {
		rescueId = getIntent().getStringExtra("rescueId");
	}

	/**
	 * initData dereferences titleView and submitButton, so it only works once these lookups have
	 * run.
	 */
	@Override
	protected final void initListeners() {
		titleView = (TitleView) findViewById(R.id.titleView);
		contentEdit = (EditText) findViewById(R.id.contentEdit);
		submitButton = (Button) findViewById(R.id.submitButton);
		titleView.setTitleText(R.string.edit_rescue_result);
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		submitButton.setOnClickListener(new EditRescueClickListener(this));
	}

	@Override
	protected final void loadData() {
	}

}
