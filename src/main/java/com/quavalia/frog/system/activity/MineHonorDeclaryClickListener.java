package com.quavalia.frog.system.activity;

import android.view.View;

import com.base.app.util.AppUtils;

/**
 * 我的荣誉标题栏右侧按钮：打开荣誉说明页
 */
final class MineHonorDeclaryClickListener implements View.OnClickListener {

	private MineHonorActivity activity;

	MineHonorDeclaryClickListener(MineHonorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AppUtils.startActivity(activity, HonorDeclaryActivity.class);
	}
}
