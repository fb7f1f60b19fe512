/*
 * Fills an edit box with the association's current intro and wires the finish button to
 * UpdateIntroduceClickListener. updateIntroduce starts an UpdateIntroduceTask for this activity.
 */
package com.quavalia.frog.associtation.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.quavalia.frog.R;
import com.quavalia.frog.associtation.bean.AssociationBean;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.TitleView;

/**
 * Screen for editing an association's introduction. The AssociationBean arrives as a Serializable
 * extra under the class_string_key_associationbean key.
 */
public class UpdateAssociationIntroduceActivity extends BaseActivity {

	private TitleView titleView;
	EditText introduceField;
	String introduce = "";
	AssociationBean association;

	/**
	 * This method is static so listeners in the package can start the update from the activity; it
	 * only creates the task.
	 */
	static void updateIntroduce(UpdateAssociationIntroduceActivity activity) {
		new UpdateIntroduceTask(activity);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.createuserdesc;
	}

	@Override
	protected final void initViews() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Without extras, association stays null, yet initListeners then reads its intro, so
			// the bean must be passed.
			association = (AssociationBean) extras
					.getSerializable(getString(R.string.class_string_key_associationbean));
		}
	}

	@Override
	protected final void initListeners() {
		// titleView is set here and used in initData, so this setup must come first.
		titleView = (TitleView) findViewById(R.id.titleView);
		titleView.setTitleText(R.string.user_intro_title);
		introduceField = (EditText) findViewById(R.id.user_intro_content);
		introduceField.setText(association.getAssociationIntro());
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		titleView.setRightButtonWithText(R.string.finish,
				new UpdateIntroduceClickListener(this));
	}

	@Override
	protected final void loadData() {
	}

}
