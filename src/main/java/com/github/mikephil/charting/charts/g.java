package com.github.mikephil.charting.charts;

import com.quavalia.frog.system.interf.TApplication;

/**
 * The app's own string helper, kept under its short name: empty checks, defaults for values read
 * from replies, and local file paths for remote images.
 */
public final class g {

	/** Whether the text is null, empty, or the word "null" that a reply carries for a missing value. */
	public static boolean a(String s) {
		return s == null || s.trim().length() == 0 || "null".equals(s);
	}

	/**
	 * The text with its characters from position start to end (counted from 1, both included)
	 * replaced by the mask, e.g. a("13812345678", 4, 7, "****") gives "138****5678".
	 */
	public static String a(String s, int start, int end, String mask) {
		if (a(s) || s.length() < end) {
			return d(s);
		}
		return s.substring(0, start - 1) + mask + s.substring(end);
	}

	/**
	 * HTML text shown in the given colour, then the plain suffix, e.g. a("#32BE48", "12", " km")
	 * gives "<font color=#32BE48>12</font> km", for Html.fromHtml.
	 */
	public static String a(String color, String text, String suffix) {
		return "<font color=" + color + ">" + (text == null ? "" : text) + "</font>" + (suffix == null ? "" : suffix);
	}

	/**
	 * The text with the characters from start (included) to end (excluded) drawn in the given
	 * colour and pixel size, e.g. to highlight a count at the end of a sentence.
	 */
	public static android.text.SpannableString a(String text, int color, int size, int start, int end) {
		android.text.SpannableString span = new android.text.SpannableString(text);
		span.setSpan(new android.text.style.ForegroundColorSpan(color), start, end,
				android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new android.text.style.AbsoluteSizeSpan(size), start, end,
				android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

	/** An amount as text without a needless fraction, e.g. 100.0 gives "100" and 12.5 gives "12.5". */
	public static String a(float amount) {
		if (amount == (long) amount) {
			return String.valueOf((long) amount);
		}
		return String.valueOf(amount);
	}

	public static boolean b(String s) {
		return !a(s);
	}

	/**
	 * Whether the text is a date written in the given pattern, e.g. b("2015-06-01 08:30:00",
	 * "yyyy-MM-dd HH:mm:ss") holds while b("1433118600000", ...) does not.
	 */
	public static boolean b(String s, String format) {
		if (a(s)) {
			return false;
		}
		try {
			java.text.SimpleDateFormat f = new java.text.SimpleDateFormat(format);
			f.setLenient(false);
			f.parse(s);
			return true;
		} catch (java.text.ParseException e) {
			return false;
		}
	}

	/** The path in the given folder for a file name or address: the folder plus its last path part. */
	public static String a(String url, String dir) {
		if (a(url)) {
			return "";
		}
		return (dir == null ? "" : dir) + url.substring(url.lastIndexOf('/') + 1);
	}

	/** A "yyyy-MM-dd HH:mm:ss" time as the list shows it: today's time, yesterday, or the date. */
	public static String h(String datetime) {
		return com.quavalia.frog.system.image.DateUtils.formatRelativeTimestamp(datetime);
	}

	/** The local file that caches the image at the given address. */
	public static String c(String url) {
		return f(url);
	}

	/** The text, or "" where it is empty. */
	public static String d(String s) {
		return a(s) ? "" : s;
	}

	/** The number text, or "0" where it is empty. */
	public static String e(String s) {
		return a(s) ? "0" : s;
	}

	/** The local path of a file name or address: the image folder plus its last path part. */
	public static String f(String url) {
		if (a(url)) {
			return "";
		}
		return TApplication.imageDir + url.substring(url.lastIndexOf('/') + 1);
	}

	/** The local path kept for an image's thumbnail. */
	public static String g(String url) {
		return f(url);
	}
}
