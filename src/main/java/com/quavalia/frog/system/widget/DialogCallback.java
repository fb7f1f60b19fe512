/*
 * Receives each dialog click: a button id or row position, plus item text or null.
 */
package com.quavalia.frog.system.widget;

/**
 * 自定义弹框回调接口
 */
public interface DialogCallback {
	void onDialogClick(CustomDialog dialog, int which, Object value);
}
