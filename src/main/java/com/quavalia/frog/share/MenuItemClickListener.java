/*
 * Handles a tap on a share menu cell by looking up that cell's drawable id in the dialog's iconIds
 * list and branching on it. For the four built-in targets (QQ, WeChat friend, WeChat timeline,
 * Qzone), shareType 1 captures the current screen as the image. With shareType 2 the code prefixes
 * the static shareUrl with the file server address, and the WeChat and Qzone targets load that
 * image asynchronously with a callback that finishes the share. The other ids open in-app screens:
 * a contact picker, or login when signed out, or the circle-share editor.
 */
package com.quavalia.frog.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.base.app.util.AppUtils;
import com.github.mikephil.charting.charts.g;
import com.tencent.tauth.Tencent;
import com.quavalia.frog.R;
import com.quavalia.frog.im.activity.SelectContactsActivity;
import com.quavalia.frog.share.qq.QqShare;
import com.quavalia.frog.sns.activity.EditCircleShareActivity;
import com.quavalia.frog.system.activity.LoginActivity;
import com.quavalia.frog.system.image.DateUtils;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.ArrayList;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Package-visible so the load callbacks can read the dialog's share fields and helpers after
     * this listener has returned.
     */
    ShareDialog dialog;

    MenuItemClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Activity activity = (Activity) dialog.context;
		// ShareDialog builds the grid items in iconIds order, so the position indexes the drawable
		// id of the tapped target.
		switch(dialog.iconIds.get(position)){
		
		case R.drawable.share_qq_icon:
				
		        // The Tencent instance is created only once here and kept on the application.
		        if (null == TApplication.tencentAuth) {
		            TApplication.tencentAuth = Tencent.createInstance(
		                    "", dialog.context);
		        }
				
				if(dialog.shareType == 1){
					Bitmap bitmap = QqShare.captureScreen(activity);
					// The screenshot is saved under a timestamped name, and the static shareUrl
					// now holds that local path, which shareToQq then receives.
					ShareDialog.shareUrl = TApplication.imageDir + DateUtils.formatNow("yyyy-MM-dd_HH-mm-ss")+".png";
					
					QqShare.saveBitmap(bitmap, ShareDialog.shareUrl);
				}
				else if(dialog.shareType == 2){
					// The joined server address and path replace the static value, so later reads
					// of shareUrl see the full URL.
					ShareDialog.shareUrl = TApplication.fileServer +ShareDialog.shareUrl;
					Logger.log(""+ShareDialog.shareUrl);
					
				}
				// With neither title nor content, type 5 is passed with empty text; otherwise type
				// 1 is passed with the title and content.
				if(TextUtils.isEmpty(dialog.title) && TextUtils.isEmpty(dialog.content)){
					dialog.imageShareHelper.shareToQq(dialog.context,5,"","","",ShareDialog.shareUrl,dialog.link);
				}
				else{
					dialog.imageShareHelper.shareToQq(dialog.context,1,dialog.title,dialog.content,"",ShareDialog.shareUrl ,dialog.link);		
				}
			break;
		case R.drawable.send_friend_selector:
				// Set before either branch so that FriendShareCallback, which reads the flag when
				// the bitmap arrives, also sees false.
				ShareDialog.shareToTimeline = false;
				if(dialog.shareType == 1){
					Bitmap shareBitmap = QqShare.captureScreen(activity);
					dialog.wxShareHelper.shareToWechat(shareBitmap,dialog.title ,dialog.content,ShareDialog.shareToTimeline,dialog.link);
				}
				else if(dialog.shareType == 2){
					ShareDialog.shareUrl = TApplication.fileServer +ShareDialog.shareUrl;
					// The share waits for the image loader: FriendShareCallback sends the bitmap,
					// and a failed load sends nothing.
					dialog.imageLoader.loadImage(ShareDialog.shareUrl, g.c(ShareDialog.shareUrl),dialog.context, new FriendShareCallback(this));
					
				}
				
			break;
		case R.drawable.timeline_selector:
				ShareDialog.shareToTimeline = true;
				if(dialog.shareType == 1){
					Bitmap shareBitmap = QqShare.captureScreen(activity);
					dialog.wxShareHelper.shareToWechat(shareBitmap,dialog.title ,dialog.content,ShareDialog.shareToTimeline,dialog.link);
				}
				else if(dialog.shareType == 2){
					ShareDialog.shareUrl = TApplication.fileServer +ShareDialog.shareUrl;
					dialog.imageLoader.loadImage(ShareDialog.shareUrl, g.c(ShareDialog.shareUrl),dialog.context, new TimelineShareCallback(this));
					
				}
				
			break;
		case R.drawable.share_qzone_icon:
		        // Unlike the QQ case, every Qzone tap creates a new Tencent instance that replaces
		        // the stored one.
		        TApplication.tencentAuth = Tencent.createInstance(
		                "", dialog.context);
			
				if(dialog.shareType == 1){
					Bitmap bitmap = QqShare.captureScreen(activity);
					String imagePath = TApplication.imageDir + DateUtils.formatNow("yyyy-MM-dd_HH-mm-ss")+".png";
					QqShare.saveBitmap(bitmap, imagePath);
					dialog.imagePaths = new ArrayList<String>();
					dialog.imagePaths.add(imagePath);
					// Screenshot shares to Qzone use the fixed QQ title and content strings from
					// resources, not the dialog's own text.
					dialog.imageShareHelper.shareImagesToQq(dialog.context, 1,dialog.context.getResources().getString(R.string.share_content_qq), dialog.link,dialog.context.getResources().getString(R.string.share_title_qq), dialog.imagePaths);
				}
				else if(dialog.shareType == 2){
					ShareDialog.shareUrl = TApplication.fileServer +ShareDialog.shareUrl;
					dialog.imageLoader.loadImage(ShareDialog.shareUrl, g.c(ShareDialog.shareUrl),dialog.context, new FileShareCallback(this));
					
				}
				
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
			break;
		// The screens' own entries for sending to a friend inside the app.
		case R.drawable.qq:
		case R.drawable.drawable_wechat_session_icon:
		case R.drawable.sharesdk_wechat_favorite:
		case R.drawable.icon_more_wordfriend:
		case R.drawable.send_to_friend:
			// Picking contacts needs a logged-in user; the picker starts with type "2" and request
			// code 5, so its result returns to the host activity.
			if(TApplication.dataManager.isLogin()){
				Bundle options = new Bundle();
				options.putString(dialog.context.getString(R.string.extra_type),"2");
				AppUtils.startActivityForResult((Activity) dialog.context,SelectContactsActivity.class,options,5);
			}
			else{
				AppUtils.startActivity(dialog.context, LoginActivity.class);
			}
			break;
		// The screens' own entries for sharing into my circle.
		case R.drawable.qzon:
		case R.drawable.drawable_wechat_timeline_icon:
		case R.drawable.sharesdk_wechat_moments:
		case R.drawable.icon_more_wetchat:
		case R.drawable.share_insite:
			// The circle editor receives the static shareUrl as the image, the link, the title as
			// the share text, and ownerId under the type key.
			Bundle bundle = new Bundle();
			bundle.putString(dialog.context.getResources().getString(R.string.shareImage), ShareDialog.shareUrl);
			bundle.putString(dialog.context.getResources().getString(R.string.sharedLinkUrl), dialog.link);
			bundle.putString(dialog.context.getResources().getString(R.string.shareContent), dialog.title);
			bundle.putString(dialog.context.getString(R.string.typeKey), dialog.ownerId);
			AppUtils.startActivity(dialog.context, EditCircleShareActivity.class, bundle);
			break;
		}
		// Runs after every branch, and also when the id matches no case.
		dialog.dismiss();
	}

    
}
