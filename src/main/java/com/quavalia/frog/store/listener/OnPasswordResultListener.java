/*
 * Callback interface reporting whether an entered password passed the check.
 */
package com.quavalia.frog.store.listener;

public interface OnPasswordResultListener {

	/**
	 * 调用密码录入结果监听器
	 * 
	 * @param passed
	 */
	public void onPasswordResult(boolean passed);
}
