/*
 * Collects static helpers used across the app: signing and sending WeChat Pay requests, showing
 * messages through one shared Toast, loading images with Universal Image Loader, and opening or
 * initializing SQLite databases. All database helpers go through one static field. openDatabase
 * closes the previous helper before returning a new one, and the init methods reuse the same
 * field. An instance also acts as a MemoryCache that forwards to a wrapped cache, and its put
 * first evicts any key the comparator treats as equal.
 */
package com.quavalia.frog.system.database;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.DashPathEffect;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.quavalia.frog.R;
import com.quavalia.frog.activities.bean.OrderBean;
import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.image.DatabaseHelper;
import com.quavalia.frog.system.image.Logger;
import com.quavalia.frog.system.interf.TApplication;

import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AppHelper implements MemoryCache {

	private static ImageLoader imageLoader;
	private static DisplayImageOptions displayOptions;
	private static Context appContext;
	/**
	 * The wrapped cache, plus the comparator that put uses to find keys that count as the same.
	 */
	private MemoryCache cache;
	private Comparator<String> keyComparator;
	/**
	 * Holds the last WeChat API handle and pay request; sendWeChatPay replaces both on every call.
	 */
	public static IWXAPI wxApi;
	public static PayReq payReq;
	private static DatabaseHelper dbHelper;

	private static final String APP_KEY = "YOUR_WECHAT_PAY_API_KEY";


	/**
	 * Joins the pairs as name=value& in the order given, without sorting, appends key= and
	 * APP_KEY, and returns the uppercased CryptUtils.md5 result. For the pairs appid=A and
	 * noncestr=N, the hashed text is appid=A&noncestr=N&key= followed by the key, so callers must
	 * pass the pairs already in order.
	 */
	public static String signParams(List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < params.size(); i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append("key=");
		sb.append(APP_KEY);

		String appSign = CryptUtils.md5(sb.toString())
				.toUpperCase();
		Logger.log("orion" + appSign);
		return appSign;
	}

	/**
	 * One Toast is shared by all the show methods. It is created with the first caller's context,
	 * and later calls only change its text and duration.
	 */
	private static Toast toast;

	public static void showToast(Context context,String text) {
		showToastWithDuration(context,text, Toast.LENGTH_SHORT);
	}

	public static void showToastWithDuration(Context context,String text, int duration) {
		if (toast == null) {
			toast = Toast.makeText(context, text, duration);
		} else {
			toast.setText(text);
			toast.setDuration(duration);
		}
		toast.show();
	}

	public static void showToastAt(Context context,String text, int duration, int gravity, int xOffset, int yOffset) {
		if (toast == null) {
			toast = Toast.makeText(context, text, duration);
		} else {
			toast.setText(text);
			toast.setDuration(duration);
		}
		// Gravity is set on the shared Toast and the other show methods never reset it, so their
		// later toasts keep this position.
		toast.setGravity(gravity, xOffset, yOffset);
		toast.show();
	}

	public static void sendWeChatPay(Context context, String prepayid,
			OrderBean orderBean) {
		wxApi = WXAPIFactory.createWXAPI(context, null);
		Logger.log("prepayid==>>" + prepayid + ",OrderBean==>>"
				+ orderBean.toString());
		payReq = new PayReq();
		payReq.appId = orderBean.getAppId();

		payReq.partnerId = orderBean.getActivitiesId();

		payReq.prepayId = prepayid;

		payReq.packageValue = "Sign=WXPay";

		// The nonce is the MD5 of a random number from 0 to 9999, and timeStamp is Unix time in
		// seconds.
		payReq.nonceStr = CryptUtils.md5(String
				.valueOf(new Random().nextInt(10000)));

		payReq.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);

		// The pairs are added in ascending name order because signParams hashes them in list
		// order.
		LinkedList<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", payReq.appId));
		signParams.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
		signParams.add(new BasicNameValuePair("package", payReq.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", payReq.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", payReq.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", payReq.timeStamp));

		// The sign is set only after every field it covers, since the pairs above copy those
		// fields' values.
		payReq.sign = signParams(signParams);

		String appId = orderBean.getAppId();
		Logger.log("发送请求  微信支付==〉〉" + appId);
		wxApi.registerApp(appId);
		wxApi.sendReq(payReq);
	}

	/**
	 * Opens the named user database at version 6 with AppDbCallback and runs its onCreate directly
	 * on a writable handle. The if-not-exists statements let this repeat safely on an existing
	 * file. The helper is closed before the method returns.
	 */
	public static void initDatabase(String dbName) {
		dbHelper = new DatabaseHelper(TApplication.appContext, dbName, 6, new AppDbCallback());
		dbHelper.onCreate(dbHelper.getWritableDatabase());
		dbHelper.close();
	}

	public static void displayImage(String url,ImageView imageView) {
		imageLoader=ImageLoader.getInstance();
		// The options are rebuilt on every call: no memory or disk caching, default_image while
		// loading, for an empty URL and on failure, and integer subsampling when decoding.
		displayOptions=new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_image)
				.showImageForEmptyUri(R.drawable.default_image)
				.showImageOnFail(R.drawable.default_image)
				.cacheInMemory(false)
				.cacheOnDisk(false)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		imageLoader.displayImage(url, imageView,displayOptions);
	}

	/**
	 * Closes any existing helper, then builds a new one for dbName at version 6 without a
	 * listener. A handle obtained earlier must not be used after the next call.
	 */
	public static DatabaseHelper openDatabase(String dbName) {
		if(null!=dbHelper){
			dbHelper.close();
			dbHelper=null;
		}
		dbHelper = new DatabaseHelper(TApplication.appContext,dbName, 6);
		return dbHelper;
	}

	/**
	 * Initializes the two shared database files one after the other, each with its own listener,
	 * through the same static field. Afterwards dbHelper refers to the closed phone database
	 * helper.
	 */
	public static void initDefaultDatabase(){
		dbHelper = new DatabaseHelper(TApplication.appContext,TApplication.recordsDbName, 6, new StepDbCallback());
		dbHelper.onCreate(dbHelper.getWritableDatabase());
		dbHelper.close();
		dbHelper = new DatabaseHelper(TApplication.appContext,TApplication.phoneDbName, 6, new PhoneDbCallback());
		dbHelper.onCreate(dbHelper.getWritableDatabase());
		dbHelper.close();
	}

	public static void showLongToast(Context context, String text) {
		showToastWithDuration(context, text, Toast.LENGTH_LONG);
	}

	public static Context getAppContext() {
		return appContext == null ? null : appContext;
	}

	/**
	 * Returns an empty string when no context has been set.
	 */
	public static String getPackageName2() {
		return getAppContext() == null ? "" : getAppContext().getPackageName();
	}

	public static void setAppContext(Context activities) {
		appContext = activities;
	}

	@Override
	public Bitmap get(String key) {
		return cache.get(key);
	}

	@Override
	public boolean put(String key, Bitmap value) {
		// Scans the keys under the cache's lock and removes the first one the comparator reports
		// as equal, then stores the new value. The comparator therefore decides which keys replace
		// each other.
		synchronized (cache) {
			String clashingKey = null;
			for (String existingKey : cache.keys()) {
				if (keyComparator.compare(key, existingKey) == 0) {
					clashingKey = existingKey;
					break;
				}
			}
			if (clashingKey != null) {
				cache.remove(clashingKey);
			}
		}
		return cache.put(key, value);

	}

	@Override
	public Collection<String> keys() {
		return cache.keys();
	}

	@Override
	public Bitmap remove(String key) {
		return cache.remove(key);
	}

	@Override
	public void clear() {
		cache.clear();
	}

	/**
	 * Any exception is turned into a string that starts with [des], followed by the input and the
	 * exception text, instead of being thrown.
	 */
	public String decrypt(String encryptedText) {
		String result = null;
		try {
			Cipher cipher = null;
			byte[] encryptedData = Base64.decode(encryptedText,
					Base64.DEFAULT);
			byte[] decryptedData = cipher.doFinal(encryptedData);
			result = new String(decryptedData, "UTF8");
		} catch (Exception e) {
			result = "[des]" + encryptedText + "|" + e.toString();
		}
		return result;
	}


	public float getMaxOffset() {
		return 0;
	}

	public float getMinOffset() {
		return 0;
	}

	public DashPathEffect getDashPathEffect() {
		return null;
	}

	public int getDecimals() {
		return 0;
	}

	public com.github.mikephil.charting.e.f getValueFormatter() {
		return null;
	}

	public boolean isEnabled() {
		return false;
	}
}
