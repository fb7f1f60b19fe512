package com.quavalia.frog.im.data;

/**
 * 录音回调
 */
public interface RecorderListener {
	
	/**
	 * 录制发生变化
	 * @param state 当前的状态
	 * @param amplitude  当前最大的声音输入
	 */
	public void onProgress(int state, double amplitude);
}
