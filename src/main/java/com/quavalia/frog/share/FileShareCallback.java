/*
 * Receives a bitmap loaded for a remote share image and saves it as a timestamped PNG under the
 * app image directory. It then passes that single path to the QQ image-share helper with the
 * dialog's content, link and title. It reaches the dialog through the menu listener's
 * package-visible field and replaces the dialog's imagePaths list.
 */
package com.quavalia.frog.share;

import android.graphics.Bitmap;

import com.quavalia.frog.share.qq.QqShare;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.interf.BitmapLoadListener;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

final class FileShareCallback implements BitmapLoadListener {
	
	private MenuItemClickListener menuClickListener;
	
	FileShareCallback(MenuItemClickListener clickListener){
		super();
		this.menuClickListener = clickListener;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		// A null bitmap means the load failed, so nothing is saved or shared.
		if(bitmap!=null){
			Bitmap.createScaledBitmap(bitmap, 300, 300, true);
			String shareIconUrl = TApplication.imageDir + DateUtils.formatNow("yyyy-MM-dd_HH-mm-ss")+".png";
			QqShare.saveBitmap(bitmap, shareIconUrl);
			menuClickListener.dialog.imagePaths = new ArrayList<String>();
			menuClickListener.dialog.imagePaths.add(shareIconUrl);
			menuClickListener.dialog.imageShareHelper.shareImagesToQq(menuClickListener.dialog.context, 1,menuClickListener.dialog.content, menuClickListener.dialog.link,menuClickListener.dialog.title, menuClickListener.dialog.imagePaths);
		}
		
	}
	
}
