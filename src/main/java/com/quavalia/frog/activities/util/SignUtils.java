/*
 * Builds a quoted key=value order string and signs it with an RSA private key using SHA-1. The
 * Base64 signature is URL-encoded and appended along with the signature type. buildOrderInfo
 * produces the order string. buildPayInfo signs it with the class key and assembles the full
 * string. sign reports any failure as null instead of throwing.
 */
package com.quavalia.frog.activities.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单信息与RSA签名。订单串按支付宝移动支付格式拼接，签名用商户私钥(PKCS8, SHA1withRSA)，
 * 签名结果 Base64 后再 URL 编码附在订单串后。
 */
public final class SignUtils {

	/** 商户私钥，PKCS8 格式、Base64 编码 */
	public static final String RSA_PRIVATE = "YOUR_ALIPAY_RSA_PRIVATE_KEY";

	private static final String ALGORITHM = "RSA";
	private static final String SIGN_ALGORITHMS = "SHA1WithRSA";
	private static final String DEFAULT_CHARSET = "UTF-8";

	private SignUtils() {
	}

	/**
	 * 签名。The key must be Base64 PKCS8; any failure gives null.
	 */
	public static String sign(String content, String privateKey) {
		try {
			byte[] keyBytes = Base64Codec.decode(privateKey);
			if (keyBytes == null) {
				return null;
			}
			// The decoded bytes are read as a PKCS#8 key spec. A key in any other encoding makes
			// generatePrivate throw, and the catch below turns that into null.
			PrivateKey key = KeyFactory.getInstance(ALGORITHM).generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
			java.security.Signature signature = java.security.Signature.getInstance(SIGN_ALGORITHMS);
			signature.initSign(key);
			// The content is signed as UTF-8 bytes, matching the _input_charset value declared in
			// the order string.
			signature.update(content.getBytes(DEFAULT_CHARSET));
			return Base64Codec.encode(signature.sign());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 拼接订单信息。
	 *
	 * @param partner    合作者身份(商户号)
	 * @param seller     卖家支付宝账号
	 * @param outTradeNo 商户订单号
	 * @param subject    商品名称
	 * @param body       商品详情
	 * @param totalFee   金额(元)
	 * @param notifyUrl  服务器异步通知地址
	 * @param timeout    未付款交易的超时时间，为空时使用 30m
	 */
	public static String buildOrderInfo(String partner, String seller, String outTradeNo, String subject,
			String body, String totalFee, String notifyUrl, String timeout) {
		StringBuilder info = new StringBuilder();
		info.append("partner=\"").append(partner).append("\"");
		info.append("&seller_id=\"").append(seller).append("\"");
		info.append("&out_trade_no=\"").append(outTradeNo).append("\"");
		info.append("&subject=\"").append(subject).append("\"");
		info.append("&body=\"").append(body).append("\"");
		info.append("&total_fee=\"").append(totalFee).append("\"");
		info.append("&notify_url=\"").append(notifyUrl).append("\"");
		// The fixed fields follow the caller's values. The signature covers this exact string, so
		// changing field order or spacing changes the signature.
		info.append("&service=\"mobile.securitypay.pay\"");
		info.append("&payment_type=\"1\"");
		info.append("&_input_charset=\"utf-8\"");
		// A null or empty timeout falls back to 30m, so this field is always present.
		info.append("&it_b_pay=\"").append(timeout == null || timeout.length() == 0 ? "30m" : timeout).append("\"");
		info.append("&return_url=\"m.alipay.com\"");
		return info.toString();
	}

	/**
	 * 完整的支付串：订单信息、签名与签名类型。签名失败时签名为空串。
	 */
	public static String buildPayInfo(String orderInfo) {
		String sign = sign(orderInfo, RSA_PRIVATE);
		try {
			// Base64 text may contain +, / and =. URL-encoding turns these into %2B, %2F and %3D,
			// so the value stays intact inside the quoted sign field.
			sign = sign == null ? "" : java.net.URLEncoder.encode(sign, DEFAULT_CHARSET);
		} catch (java.io.UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
	}
}
