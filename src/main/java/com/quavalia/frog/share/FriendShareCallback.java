/*
 * Sends the loaded bitmap to WeChat with the dialog's title, content and link, using the dialog's
 * shareToTimeline flag to pick the target; a null bitmap is ignored.
 */
package com.quavalia.frog.share;

import android.graphics.Bitmap;

import com.quavalia.frog.system.interf.BitmapLoadListener;

final class FriendShareCallback implements BitmapLoadListener {

	
	private MenuItemClickListener menuClickListener;
	
	FriendShareCallback(MenuItemClickListener clickListener){
		super();
		this.menuClickListener = clickListener;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		if(bitmap!=null){
			menuClickListener.dialog.wxShareHelper.shareToWechat(bitmap,menuClickListener.dialog.title ,menuClickListener.dialog.content,menuClickListener.dialog.shareToTimeline,menuClickListener.dialog.link);
		}
		
	}
	
}
