/*
 * Lets the user edit an association's introduction. The bean from the intent fills the edit box,
 * and the title bar's finish button hands the activity to AssociationEditClickListener, which
 * sends the edited text.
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
public class AssociationEditActivity extends BaseActivity
{

	private TitleView titleView;
	EditText editText;
	/**
	 * The update task reads this bean's id, and initListeners reads its intro.
	 */
	AssociationBean association;

	@Override
	protected final int getLayoutId()
	{
		return R.layout.focustaglist;
	}

	@Override
	protected final void initViews()
	{
		// Without extras, association stays null, yet initListeners reads its intro, so callers
		// must pass the bean.
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			association = (AssociationBean) extras
					.getSerializable(getString(R.string.class_string_key_associationbean));
		}
	}

	@Override
	protected final void initListeners()
	{
		// titleView is assigned here and used by initData, so this setup must run before initData.
		titleView = (TitleView) findViewById(R.id.titleView);
		titleView.setTitleText(R.string.user_intro_title);
		editText = (EditText) findViewById(R.id.editText);
		editText.setText(association.getAssociationIntro());
	}

	@Override
	protected final void initData()
	{
		titleView.showBackButton();
		titleView.setRightButtonWithText(R.string.finish,
				new AssociationEditClickListener(this));
	}

	@Override
	protected final void loadData()
	{
	}
}
