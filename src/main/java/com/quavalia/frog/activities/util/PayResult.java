/*
 * Splits a raw payment result on semicolons and fills the three fields from each part's braced
 * value. Null or empty input leaves all three null.
 */
package com.quavalia.frog.activities.util;

import android.text.TextUtils;

/**
 * 支付宝支付结果。pay() 返回的字符串形如
 * resultStatus={9000};memo={...};result={...}，各段以分号分隔，值在花括号内。
 * 缺少的段保持为 null，例如 "9000" 表示支付成功，"6001" 表示用户取消。
 */
public final class PayResult {
	public String resultStatus;
	public String result;
	public String memo;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		String[] parts = rawResult.split(";");
		for (String part : parts) {
			if (part.startsWith("resultStatus")) {
				resultStatus = valueOf(part, "resultStatus");
			} else if (part.startsWith("result")) {
				result = valueOf(part, "result");
			} else if (part.startsWith("memo")) {
				memo = valueOf(part, "memo");
			}
		}
	}

	/** The text between the braces after key=, e.g. "9000" from resultStatus={9000}. */
	private static String valueOf(String content, String key) {
		String prefix = key + "={";
		int start = content.indexOf(prefix);
		// lastIndexOf takes the final brace, so inner braces stay in the value. For example,
		// memo={a{b}} yields a{b}, and memo={} yields an empty string.
		int end = content.lastIndexOf("}");
		// A part without the key prefix, or with its last brace before the value start, gives
		// null.
		if (start < 0 || end < start + prefix.length()) {
			return null;
		}
		return content.substring(start + prefix.length(), end);
	}

	@Override
	public final String toString() {
		return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
	}
}
