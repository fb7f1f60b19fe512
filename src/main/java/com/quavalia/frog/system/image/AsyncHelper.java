package com.quavalia.frog.system.image;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Enumeration;
import java.util.Random;

/**
 * 网络与设备辅助：文件下载、网络状态、本机IP、设备标识、支付订单号
 */
public final class AsyncHelper {

	/**
	 * Downloads url into the file at path; see downloadFile.
	 */
	public static void download(String url, String path) throws MalformedURLException, IOException {
		if (!downloadFile(url, path)) {
			throw new IOException("Server did not answer 200 for " + url);
		}
	}

	/**
	 * Fetches url with GET and writes the body to path, creating its folder. Characters not allowed
	 * in a URI are encoded first. Returns false when the server does not answer 200; a file left
	 * half-written by a failed transfer is removed before the exception goes on.
	 */
	public static boolean downloadFile(String url, String path) throws MalformedURLException, IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(FileUtil.encodeUri(url)).openConnection();
		conn.setRequestMethod("GET");
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		conn.setDoInput(true);
		InputStream in = null;
		OutputStream out = null;
		File file = new File(path);
		try {
			conn.connect();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			File parent = file.getParentFile();
			if (null != parent && !parent.exists()) {
				parent.mkdirs();
			}
			in = conn.getInputStream();
			out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.flush();
			return true;
		} catch (IOException e) {
			if (null != out) {
				out.close();
				out = null;
			}
			file.delete();
			throw e;
		} finally {
			if (null != in) {
				in.close();
			}
			if (null != out) {
				out.close();
			}
			conn.disconnect();
		}
	}

	/**
	 * Whether a network connection is up.
	 */
	public static boolean checkNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (null == manager) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return null != info && info.isConnected();
	}

	/**
	 * The first IPv4 address of this device that is not the loopback one, or "" when there is none.
	 */
	public static String getIpAddress() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (null != interfaces && interfaces.hasMoreElements()) {
				Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * The device's Android id, or "" when the system gives none.
	 */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return null == id ? "" : id;
	}

	/**
	 * The key a not-logged-in user signs in anonymously with: this device's id, so the same device
	 * gets the same anonymous account every time.
	 */
	public static String loadToken(Context context) {
		return getDeviceId(context);
	}

	/**
	 * A new merchant order number for a payment: the 32-character MD5 of the current time and a
	 * random number.
	 */
	public static String createOutTradeNo() {
		return CryptUtils.md5(System.currentTimeMillis() + "" + new Random().nextInt(10000));
	}
}
