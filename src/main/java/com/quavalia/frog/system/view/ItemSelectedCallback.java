/*
 * Callback that receives the FaceBean of a tapped face grid cell.
 */
package com.quavalia.frog.system.view;

import com.quavalia.frog.system.bean.FaceBean;

/**
 *  Item点击回调，Item点击后返回所点击的表情内容
 */
public interface ItemSelectedCallback {
    void onItemSelected(FaceBean face);
}
