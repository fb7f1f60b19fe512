/*
 * Provides an uppercase hex MD5 digest and a reversible character-wise XOR cipher keyed by that
 * digest. encrypt and decrypt both prefix the salt to the key and hash it, so the same key yields
 * the same 32-character key stream. encrypt also prefixes the salt to the data, and decrypt uses
 * that prefix to tell a correct key from a wrong one.
 */
package com.quavalia.frog.system.image;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密解密类
 * 
 */

public final class CryptUtils {

    private static String salt = "http:\\wwww.salt.example";

    /**
     * MD5加密
     * 
     * @param str
     *            明文字符串
     * @return 密文字符串
     */
    public static String md5(String str) {
        // Empty or null input is hashed as the salt instead.
        if (TextUtils.isEmpty(str)) {
            str = salt;
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes());
            byte[] pwd = md5.digest();
            StringBuffer buf = new StringBuffer("");
            for (int i = 0; i < pwd.length; i++) {
                // Java bytes are signed, so negatives are shifted into 0..255 and single-digit
                // values are padded; byte 10 becomes "0a", then "0A" after upper-casing, giving a
                // fixed 32-character result.
                int temp = pwd[i];
                if (temp < 0)
                    temp += 256;
                if (temp < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(temp));
            }
            return buf.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * XOR加密算法
     * 
     * @param key
     *            密钥明文字符串
     * @param data
     *            数据明文字符串
     * @return 返回密文字符串
     */
    public static String encrypt(String key, String data) {
        if (!TextUtils.isEmpty(data)) {
            StringBuffer sb = new StringBuffer();
            key = salt + key;
            data = salt + data;
            byte[] keys = md5(key).getBytes();
            for (int i = 0; i < data.length(); i++) {
                // The digest is 32 characters, so i % 32 cycles through the key stream; XOR is its
                // own inverse, which is what lets decrypt reuse this same loop.
                char ch = (char) (data.charAt(i) ^ keys[i % 32]);
                sb.append(ch);
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * XOR加密算法
     * 
     * @param key
     *            密钥明文字符串
     * @param data
     *            密文字符
     * @return 返回数据明文字符串
     */
    public static String decrypt(String key, String data) {
        if (!TextUtils.isEmpty(data)) {
            StringBuffer sb = new StringBuffer();
            key = salt + key;
            byte[] keys = md5(key).getBytes();
            for (int i = 0; i < data.length(); i++) {
                char ch = (char) (data.charAt(i) ^ keys[i % 32]);
                sb.append(ch);
            }
            String result = sb.toString();
            // Decrypting with the right key restores salt plus data; any other key leaves a
            // different prefix and yields an empty string, the same result as empty input.
            if (result.startsWith(salt)) {
                result = result.substring(salt.length());
            } else {
                result = "";
            }
            return result;
        }
        return "";
    }

}
