/*
 * Callback that receives the FaceBean of a long-pressed face grid cell.
 */
package com.quavalia.frog.system.view;

import com.quavalia.frog.system.bean.FaceBean;

/**
 *  Item长按回调，Item长按后返回所长按的内容
 */
public interface ItemLongSelectedCallback {
	void onItemLongSelected(FaceBean face);
}
