/*
 * Builds a WeChat SendMessageToWX request and sends it through ShareDialog.wxApi. When both title
 * and desc are empty, it shares the bitmap itself as an image; otherwise it shares url as a web
 * page. In both paths the bitmap is scaled to a 100 by 100 thumbnail and the source bitmap is
 * recycled. A scene value of true targets the timeline, and false targets a chat session.
 */
package com.quavalia.frog.share.wechat;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.quavalia.frog.share.ShareDialog;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享
 * 
 * @Title WechatShare.java
 */
public final class WechatShare {
	/**
	 * Encodes the bitmap as PNG bytes for thumbData and recycles it afterwards when needRecycle is
	 * true; closing a ByteArrayOutputStream has no effect on the returned bytes.
	 */
	private static byte[] compressThumb(Bitmap bitmap, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bitmap.recycle();
		}
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 微信分享
	 * 
	 * @param bitmap 缩略图
	 * @param title 标题
	 * @param desc 描述
	 * @param scene 分享场景
	 * @param url 分享的Web页面地址
	 */
	public final void shareToWechat(Bitmap bitmap, String title, String desc,
			boolean scene, String url) {
		if (TextUtils.isEmpty(title) && TextUtils.isEmpty(desc)) {
			WXImageObject imgObj = new WXImageObject(bitmap);
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;

			Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
			// The caller's bitmap is recycled right after scaling, so the caller must not use it
			// once this method returns.
			bitmap.recycle();
			msg.thumbData = compressThumb(thumbBmp, true);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The transaction id becomes "img" followed by the current time in milliseconds.
			req.transaction = null == "img" ? String.valueOf(System
					.currentTimeMillis()) : ("img" + System.currentTimeMillis());
			req.message = msg;
			req.scene = scene ? SendMessageToWX.Req.WXSceneTimeline
					: SendMessageToWX.Req.WXSceneSession;
			ShareDialog.wxApi.sendReq(req);
		} else {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = url;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			// Timeline shares use desc as the title, and chat shares use title.
			msg.title = scene ? desc : title;
			msg.description = desc;

			Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
			bitmap.recycle();
			msg.thumbData = compressThumb(thumbBmp, true);

			// 构造一个Req
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			req.scene = scene ? SendMessageToWX.Req.WXSceneTimeline
					: SendMessageToWX.Req.WXSceneSession;
			ShareDialog.wxApi.sendReq(req);
		}
	}
}
