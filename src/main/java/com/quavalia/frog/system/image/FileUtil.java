package com.quavalia.frog.system.image;

import android.text.TextUtils;

import com.quavalia.frog.system.interf.TApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 文件工具类：应用目录、地址编码、文件名、大小、复制与删除
 */
public final class FileUtil {

	/** Characters a URI may carry as they are; everything else is percent-encoded as UTF-8. */
	private static final String URI_ALLOWED = "-_.~!*'();:@&=+$,/?#[]%";

	/**
	 * Creates the app's folders on external storage (root, download, voice, image, camera and the
	 * DCIM album). Folders that already exist are left as they are.
	 */
	public static void init() {
		// ImageUtils.compressImage's folders: the copies it makes (those sent, looked for in the
		// image folder) and their thumbnails.
		TApplication.pendingValue4 = TApplication.imageDir;
		TApplication.pendingValue3 = TApplication.externalRootDir + "thumbnail/";
		String[] dirs = new String[] { TApplication.externalRootDir, TApplication.downloadDir, TApplication.voiceDir,
				TApplication.imageDir, TApplication.cameraDir, TApplication.dcimFrogDir, TApplication.pendingValue3 };
		for (String dir : dirs) {
			File file = new File(dir);
			if (!file.exists()) {
				file.mkdirs();
			}
		}
	}

	/**
	 * The address with every character that is not allowed in a URI (Chinese text, spaces...)
	 * percent-encoded, e.g. "http://h/a b.jpg" gives "http://h/a%20b.jpg". Empty input gives "".
	 */
	public static String encodeUri(String uri) {
		if (TextUtils.isEmpty(uri)) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < uri.length(); i++) {
			char c = uri.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
					|| URI_ALLOWED.indexOf(c) >= 0) {
				sb.append(c);
			} else {
				try {
					sb.append(URLEncoder.encode(String.valueOf(c), "UTF-8").replace("+", "%20"));
				} catch (UnsupportedEncodingException e) {
					sb.append(c);
				}
			}
		}
		return sb.toString();
	}

	/**
	 * The file name an address is cached under: the last path part of its encoded form, the same
	 * name ImageLoader saves a downloaded image as.
	 */
	public static String getFileName(String url) {
		String encoded = encodeUri(url);
		return encoded.substring(encoded.lastIndexOf('/') + 1);
	}

	/**
	 * Size in bytes; 0 for a missing file or folder.
	 */
	public static long getFileSize(String path) {
		if (TextUtils.isEmpty(path)) {
			return 0;
		}
		File file = new File(path);
		return file.isFile() ? file.length() : 0;
	}

	/**
	 * Copies source over target, creating target's folder when needed. Returns false when source
	 * is missing or the copy fails; a half-written target is then removed.
	 */
	public static boolean copyFile(File source, File target) {
		if (null == source || !source.isFile() || null == target) {
			return false;
		}
		File parent = target.getParentFile();
		if (null != parent && !parent.exists()) {
			parent.mkdirs();
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(source);
			out = new FileOutputStream(target);
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			target.delete();
			return false;
		} finally {
			close(in);
			close(out);
		}
	}

	/**
	 * Deletes the file at path; returns whether a file was removed.
	 */
	public static boolean deleteFile(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		File file = new File(path);
		return file.isFile() && file.delete();
	}

	private static void close(java.io.Closeable c) {
		if (null != c) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
