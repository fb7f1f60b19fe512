/*
 * Callback interface that passes an int progress value; nothing here enforces a range.
 */
package com.quavalia.frog.system.interf;

public interface ProgressListener {
	//返回进度
	public abstract void onProgress(int progress);
}
