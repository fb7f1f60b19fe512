package com.base.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.ResponseBean;
import com.quavalia.frog.system.interf.TApplication;
import com.quavalia.frog.system.widget.CustomDialog;
import com.quavalia.frog.system.widget.DialogCallback;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's shared helpers: starting screens, sizes, background work, handler messages, dialogs,
 * and the requests to the backend at TApplication.baseUrl.
 */
public final class AppUtils {

	private AppUtils() {
	}

	public static void startActivity(Context context, Class<?> target) {
		startActivity(context, target, null);
	}

	public static void startActivity(Context context, Class<?> target, Bundle extras) {
		Intent intent = new Intent(context, target);
		if (extras != null) {
			intent.putExtras(extras);
		}
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void startActivityForResult(Activity activity, Class<?> target, int requestCode) {
		startActivityForResult(activity, target, null, requestCode);
	}

	public static void startActivityForResult(Activity activity, Class<?> target, Bundle extras, int requestCode) {
		Intent intent = new Intent(activity, target);
		if (extras != null) {
			intent.putExtras(extras);
		}
		activity.startActivityForResult(intent, requestCode);
	}

	public static int dip2px(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	/** Runs the task off the main thread, on the app's shared pool. */
	public static void execute(Runnable task) {
		TApplication.threadPool.execute(task);
	}

	/**
	 * Great-circle distance between two points, in kilometres, as text with two decimals (for
	 * example "1.25"), so it fits the "%s公里" strings.
	 */
	public static String getDistance(double lat1, double lng1, double lat2, double lng2) {
		double radLat1 = Math.toRadians(lat1);
		double radLat2 = Math.toRadians(lat2);
		double a = radLat1 - radLat2;
		double b = Math.toRadians(lng1) - Math.toRadians(lng2);
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		// 地球半径 6378.137 公里
		s = s * 6378.137;
		return new java.math.BigDecimal(s).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
	}

	/** Name of the private file that keeps the chat object currently open. */
	private static final String CHAT_OBJECT_FILE = "chat_object_info";

	/**
	 * Keeps the chat object currently open (TApplication.imManager) in a private file, so a chat
	 * screen recreated after the process was killed can restore it with loadChatObjectInfo.
	 */
	public static void setChatObject(com.quavalia.frog.im.bean.ChatObjectInfoBean chatObject) {
		java.io.ObjectOutputStream out = null;
		try {
			out = new java.io.ObjectOutputStream(TApplication.appContext.openFileOutput(CHAT_OBJECT_FILE,
					Context.MODE_PRIVATE));
			out.writeObject(chatObject);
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

	/** The chat object last kept by setChatObject, or null when none was kept or it can't be read. */
	public static com.quavalia.frog.im.bean.ChatObjectInfoBean loadChatObjectInfo() {
		java.io.ObjectInputStream in = null;
		try {
			in = new java.io.ObjectInputStream(TApplication.appContext.openFileInput(CHAT_OBJECT_FILE));
			return (com.quavalia.frog.im.bean.ChatObjectInfoBean) in.readObject();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void sendMessage(Handler handler, int what) {
		handler.sendEmptyMessage(what);
	}

	public static void sendMessage(Handler handler, int what, Object obj) {
		sendMessage(handler, what, 0, 0, obj);
	}

	public static void sendMessage(Handler handler, int what, int arg1, Object obj) {
		sendMessage(handler, what, arg1, 0, obj);
	}

	public static void sendMessage(Handler handler, int what, int arg1, int arg2, Object obj) {
		Message message = handler.obtainMessage(what, arg1, arg2, obj);
		handler.sendMessage(message);
	}

	public static CustomDialog showConfirmDialog(Context context, String title, String message, DialogCallback callback) {
		CustomDialog dialog = new CustomDialog(context);
		dialog.showConfirmDialog(context, title, message,
				context.getString(R.string.cancel), context.getString(R.string.OK), callback);
		dialog.show();
		return dialog;
	}

	public static CustomDialog showMessageDialog(Context context, String title, String message, DialogCallback callback) {
		CustomDialog dialog = new CustomDialog(context);
		dialog.showMessageDialog(context, title, message, callback);
		return dialog;
	}

	public static CustomDialog showMenuDialog(Context context, String[] items, int gravity, DialogCallback callback) {
		CustomDialog dialog = new CustomDialog(context);
		dialog.showListDialog(context, items, gravity, callback);
		return dialog;
	}

	/**
	 * A single-choice list with the entry equal to selected marked (none when no entry matches);
	 * the callback gets the picked position.
	 */
	public static CustomDialog showSingleChoiceDialog(Context context, String selected, String[] items, DialogCallback callback) {
		int index = -1;
		for (int i = 0; i < items.length; i++) {
			if (items[i].equals(selected)) {
				index = i;
				break;
			}
		}
		CustomDialog dialog = new CustomDialog(context);
		dialog.showSelectDialog(items, index, callback);
		dialog.show();
		return dialog;
	}

	/** Screens registered with addActivity, held weakly so a finished screen can be collected. */
	private static final java.util.ArrayList<java.lang.ref.WeakReference<Activity>> activities = new java.util.ArrayList<java.lang.ref.WeakReference<Activity>>();

	/** Registers a screen in the app's list of open screens. */
	public static void addActivity(Activity activity) {
		activities.add(new java.lang.ref.WeakReference<Activity>(activity));
	}

	/** Whether the text is one face (emoji) code as the face panel inserts it, e.g. "[emoji_001]". */
	public static boolean isFaceCode(String text) {
		return text != null && text.matches("\\[emoji_[0-9]{3}\\]");
	}

	/**
	 * Checks a mainland ID card number: 15 digits, or 17 digits plus the check character computed
	 * from them (0-9 or X), with a valid birth date. Gives "1" when it passes, else "0".
	 */
	public static String checkIdCard(String idCard) {
		if (idCard == null) {
			return "0";
		}
		String id = idCard.trim().toUpperCase();
		String birth;
		if (id.matches("[0-9]{15}")) {
			birth = "19" + id.substring(6, 12);
		} else if (id.matches("[0-9]{17}[0-9X]")) {
			int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
			char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (id.charAt(i) - '0') * weights[i];
			}
			if (checks[sum % 11] != id.charAt(17)) {
				return "0";
			}
			birth = id.substring(6, 14);
		} else {
			return "0";
		}
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		try {
			java.util.Date date = format.parse(birth);
			return date.after(new java.util.Date()) ? "0" : "1";
		} catch (java.text.ParseException e) {
			return "0";
		}
	}

	/** The sex an ID card number encodes: 1 for male (odd sequence digit), 0 for female. */
	public static int getSexFromIdCard(String idCard) {
		String id = idCard.trim();
		char digit = id.length() == 15 ? id.charAt(14) : id.charAt(16);
		return (digit - '0') % 2 == 1 ? 1 : 0;
	}

	/**
	 * Sets a list's height to the sum of its rows and dividers, at most maxHeight, so a list inside
	 * a ScrollView shows its rows without its own scroll bar up to that height.
	 */
	public static void setListViewHeight(android.widget.ListView listView, int maxHeight) {
		android.widget.ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			android.view.View item = adapter.getView(i, null, listView);
			item.measure(android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED),
					android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
			height += item.getMeasuredHeight();
		}
		height += listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = Math.min(height, maxHeight);
		listView.setLayoutParams(params);
	}

	/** The pinyin of a name, syllables run together, e.g. "张三" gives "zhangsan"; other characters stay. */
	public static String toPinyin(String name) {
		return pinyin(name, false);
	}

	/** The first pinyin letter of each character, e.g. "张三" gives "zs". */
	public static String toHeadPinyin(String name) {
		return pinyin(name, true);
	}

	private static String pinyin(String name, boolean headOnly) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		StringBuilder out = new StringBuilder();
		// A name not set (e.g. a chat without a note name) has no pinyin.
		for (char c : name == null ? new char[0] : name.toCharArray()) {
			String[] readings = null;
			try {
				readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				readings = null;
			}
			if (readings == null || readings.length == 0) {
				out.append(c);
			} else {
				out.append(headOnly ? readings[0].substring(0, 1) : readings[0]);
			}
		}
		return out.toString();
	}

	/** Parameters of a backend call: the action names the server operation. */
	public static HashMap<String, String> createParams(String action) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("action", action);
		return params;
	}

	/** Adds the parameter only where it has a value. */
	public static void putParam(HashMap<String, String> params, String key, String value) {
		if (value != null) {
			params.put(key, value);
		}
	}

	/** Posts the parameters to the backend and reads its reply. */
	public static ResponseBean request(HashMap<String, String> params) {
		return upload(params, null);
	}

	/** Posts the parameters and files (multipart) to the backend and reads its reply. */
	public static ResponseBean upload(HashMap<String, String> params, HashMap<String, File> files) {
		return post(TApplication.baseUrl, params, files);
	}

	/** Posts the parameters to the given address instead of the backend, and reads the reply the same way. */
	public static ResponseBean requestUrl(String url, HashMap<String, String> params) {
		return post(url, params, null);
	}

	private static ResponseBean post(String url, HashMap<String, String> params, HashMap<String, File> files) {
		ResponseBean result = new ResponseBean();
		HttpURLConnection connection = null;
		OutputStream out = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			String boundary = "----frog" + System.currentTimeMillis();
			if (files == null) {
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			} else {
				connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			}
			out = connection.getOutputStream();
			if (files == null) {
				out.write(encodeForm(params).getBytes("UTF-8"));
			} else {
				writeMultipart(out, boundary, params, files);
			}
			out.close();
			String reply = new String(readAll(connection.getInputStream()), "UTF-8");
			connection.disconnect();
			JSONObject json = new JSONObject(reply);
			result.setStatus(json.optInt("status"));
			result.setInfo(json.optString("info"));
			Object data = json.opt("data");
			result.setData(data == null || data == JSONObject.NULL ? null : data.toString());
		} catch (IOException e) {
			result.setStatus(-1);
			result.setInfo(TApplication.appContext.getString(R.string.no_net));
		} catch (JSONException e) {
			result.setStatus(ResponseBean.JSON_EXCEPTION);
			result.setInfo(TApplication.appContext.getString(R.string.toast_network_response));
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
		return result;
	}

	private static String encodeForm(Map<String, String> params) throws IOException {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
		}
		return body.toString();
	}

	private static void writeMultipart(OutputStream out, String boundary, Map<String, String> params,
			Map<String, File> files) throws IOException {
		for (Map.Entry<String, String> entry : params.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
					+ "\"\r\n\r\n" + (entry.getValue() == null ? "" : entry.getValue()) + "\r\n").getBytes("UTF-8"));
		}
		for (Map.Entry<String, File> entry : files.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
					+ "\"; filename=\"" + entry.getValue().getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			InputStream in = new FileInputStream(entry.getValue());
			out.write(readAll(in));
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toByteArray();
	}
}
