/*
 * Collects a verification message and submits a join request for one association. The id and a
 * verify type come from extras. VerifyClickListener handles the submit button,
 * LengthLimitTextWatcher watches the text, and joinAssociation sends the request through
 * VerifySubmitTask. The info screen opens this with type "0" under request 1 and reloads when that
 * request returns result code 2.
 */
package com.quavalia.frog.associtation.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.quavalia.frog.R;
import com.quavalia.frog.associtation.service.AssociationApi;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.TitleView;

/*
 * 协会加入申请验证
 */
public class AssociationVerifyActivity extends BaseActivity {

	TitleView titleView;
	EditText verifyEdit;
	Button submitButton;
	AssociationApi associationService;
	String associationId;//协会Id
	String fromType;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_verify_submit;
	}

	@Override
	protected final void initViews() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			associationId = extras.getString(getString(R.string.association_id));
			fromType = extras.getString(getString(R.string.association_verify_type));
		}
	}

	@Override
	protected final void initListeners() {
		associationService = new AssociationApi();
		titleView = (TitleView) findViewById(R.id.top_title);
		verifyEdit = (EditText) findViewById(R.id.verify_edit);
		submitButton = (Button) findViewById(R.id.verify_button_submit);
		titleView.setTitleText(R.string.group_verify);
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		submitButton.setOnClickListener(new VerifyClickListener(this));
		verifyEdit.addTextChangedListener(new LengthLimitTextWatcher(this));
	}

	@Override
	protected final void loadData() {

	}
	
	/**加入协会*/
	public final void joinAssociation(){
		new VerifySubmitTask(this);
	}
}
