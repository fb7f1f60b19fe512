/*
 * Screen for editing a group's introduction. It reads a GroupBean from the launch extras and fills
 * the text field with its description. The title bar's OK button goes to
 * UpdateGroupIntroduceClickListener, and submitIntroduce creates UpdateGroupIntroduceTask to save
 * the text.
 */
package com.quavalia.frog.im.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.quavalia.frog.R;
import com.quavalia.frog.im.bean.GroupBean;
import com.quavalia.frog.system.activity.BaseActivity;
import com.quavalia.frog.system.view.TitleView;

/**
 * 修改群介绍
 */
public class UpdateGroupIntroduceActivity extends BaseActivity {
	private TitleView titleView;

	EditText introduceEdit;
	GroupBean group;

	static void submitIntroduce(UpdateGroupIntroduceActivity activity) {
		// The task is only constructed here, and no reference to it is kept.
		new UpdateGroupIntroduceTask(activity);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_update_inrtoduce;
	}

	@Override
	protected final void initViews() {
		// 获取页面传递参数
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// group is set only when extras exist.
			group = (GroupBean) bundle
					.getSerializable(getString(R.string.intent_key_data));
		}
	}

	@Override
	protected final void initListeners() {
		titleView = (TitleView) this.findViewById(R.id.title);
		titleView.setTitleText(R.string.title_bulletin);
		introduceEdit = (EditText) findViewById(R.id.etIntroduce);
		// The launch extras must carry a GroupBean under intent_key_data, because group is read
		// here without a null check.
		introduceEdit.setText(group.getGroupDescribe());
	}

	@Override
	protected final void initData() {
		titleView.showBackButton();
		titleView.setRightButtonWithText(R.string.btn_ok,
				new UpdateGroupIntroduceClickListener(this));
	}

	@Override
	protected final void loadData() {

	}
}
