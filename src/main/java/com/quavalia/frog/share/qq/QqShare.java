/*
 * Sends share requests to QQ through TApplication.tencentAuth and offers two static helpers: one
 * captures the screen to a bitmap and one writes a bitmap to a file as PNG. shareToQq builds a
 * Bundle and calls tencentAuth.a on the calling thread with fallbackCallback. shareImagesToQq
 * builds a multi-image Bundle and runs tencentAuth.b on a new thread through QqShareTask, which
 * reports to shareCallback. Both methods store the passed context and cast it to Activity, so a
 * context of any other type fails with ClassCastException.
 */
package com.quavalia.frog.share.qq;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.tencent.tauth.IUiListener;
import com.quavalia.frog.system.interf.TApplication;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class QqShare {
	private Context context; // 上下文
	private int pendingFlag = 0x00;
	/**
	 * Package-visible so QqShareTask can hand it to tencentAuth.b.
	 */
	IUiListener shareCallback = new QqShareCallback(
			this);
	private IUiListener fallbackCallback = new QqShareFallbackCallback(
			this);
	
	/**
	 * 截图
	 * 
	 * @param activity
	 */
	public static Bitmap captureScreen(Activity activity) {
		// The decor view's drawing cache supplies a bitmap of the whole window; the cache is
		// destroyed once the crop has been made.
		View view = activity.getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap viewBmp = view.getDrawingCache();
		Rect rect = new Rect();
		// 状态栏高度
		activity.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(rect);
		int statusBarHeight = rect.top;
		System.out.println(statusBarHeight);
		// 宽高
		int width = activity.getWindowManager().getDefaultDisplay()
				.getWidth();
		int height = activity.getWindowManager().getDefaultDisplay()
				.getHeight();
		// 去掉状态栏
		int top = activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT)
				.getTop();
		// 去掉标题栏
		Bitmap bitmap;
		// The condition reduces to height > viewBmp.getHeight(). When the display is taller than
		// the cached bitmap, the crop runs from top to the bitmap's bottom: height 1920, bitmap
		// 1800 and top 75 give 1725 rows. Otherwise it takes height - top rows.
		if (top + height - top > viewBmp.getHeight()) {
			bitmap = Bitmap.createBitmap(viewBmp, 0, top, width, viewBmp.getHeight() - top);
		} else {
			bitmap = Bitmap.createBitmap(viewBmp, 0, top, width, height - top);
		}
		view.destroyDrawingCache();
		return bitmap;
	}
	
	/**
	 * 保存图片
	 * 
	 * @param bm
	 * @param picName
	 */
	public static void saveBitmap(Bitmap bm, String picName) {
		// PNG is lossless, so the quality value 90 is ignored. Errors are only printed, so callers
		// get no sign that the file was not written, and closing again in finally has no further
		// effect.
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(picName);
			bm.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 分享到QQ
	 * 
	 * @param context
	 * @param type
	 * @param title
	 * @param summary
	 * @param appName
	 * @param imageUrl
	 * @param shareUrl
	 */
	public final void shareToQq(Context context, int type, String title,
			String summary, String appName, String imageUrl,
			String shareUrl) {
		this.context = context;
		final Bundle params = new Bundle();
		// 类型为5时只传本地图片，不传标题、链接和摘要
		if (type != 5) {
			params.putString("title", title);
			params.putString("targetUrl", shareUrl);
			params.putString("summary", summary);
		}
		if (type == 5) {
			params.putString("imageLocalUrl", imageUrl);
		} else {
			params.putString("imageUrl", imageUrl);
		}
		if (type == 5) {
			params.putString("imageLocalUrl", imageUrl);
		} else {
			params.putString("imageUrl", imageUrl);
		}
		params.putString("appName", appName);
		// req_type carries the type argument unchanged, and cflag is fixed at 0.
		params.putInt("req_type", type);
		params.putInt("cflag", 0);
		TApplication.tencentAuth.a((Activity) this.context, params,
				fallbackCallback);
	}

	/**
	 * 分享图文（多图）
	 * 
	 * @param context
	 * @param type
	 * @param summary
	 * @param shareUrl
	 * @param title
	 * @param imageUrls
	 */
	public final void shareImagesToQq(Context context, int type,
			String summary, String shareUrl, String title,
			ArrayList<String> imageUrls) {
		this.context = context;
		final Bundle params = new Bundle();
		// req_type is fixed at 1 here, so the type argument does not reach the request.
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", summary);
		params.putString("targetUrl", shareUrl);
		ArrayList<String> imageUrl = new ArrayList<String>();
		imageUrl
				.add("http://img3.douban.com/lpic/s3635685.jpg");
		params.putStringArrayList("imageUrl", imageUrls);
		// tencentAuth.b runs on a new background thread, and its outcome goes to shareCallback.
		new Thread(new QqShareTask(this, (Activity) this.context, params))
				.start();
	}
}
