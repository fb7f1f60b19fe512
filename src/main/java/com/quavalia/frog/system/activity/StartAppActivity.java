/*
 * Shows no layout of its own (layout id 0) and only launches LoadingActivity; the launch sits in
 * initListeners, the one hook here with a body.
 */
package com.quavalia.frog.system.activity;

import com.base.app.util.AppUtils;

public class StartAppActivity extends BaseActivity {

	@Override
	protected final int getLayoutId() {
		return 0;
	}

	@Override
	protected final void initViews() {
		
	}

	@Override
	protected final void initListeners() {
		
		AppUtils.startActivity(this, LoadingActivity.class);
	}

	@Override
	protected final void initData() {
	}

	@Override
	protected final void loadData() {
	}
}
