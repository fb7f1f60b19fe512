/*
 * Forwards a face picked in the face panel to CircleCommentView.appendFace as its resource id and
 * name.
 */
package com.quavalia.frog.im.view;

import com.quavalia.frog.system.bean.FaceBean;
import com.quavalia.frog.system.view.ItemSelectedCallback;

final class ItemSelectListener implements ItemSelectedCallback {
	
	private CircleCommentView owner;
	
	ItemSelectListener(CircleCommentView owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onItemSelected(FaceBean bean) {
		this.owner.appendFace(bean.getResId(), bean.getName());
	}

}
