/*
 * Encodes bytes to standard Base64 text with '=' padding and decodes such text back, using two
 * lookup tables filled once in the static block. encode works on whole 3-byte groups and then pads
 * a 1- or 2-byte tail. decode strips spaces, tabs and line breaks and requires a multiple of four
 * characters. It returns null for any character outside the alphabet or for padding whose unused
 * bits are not zero. Both methods return null for null input and an empty result for empty input.
 */
package com.quavalia.frog.activities.util;

public final class Base64Codec {
    private static final char PAD = '=';
    /**
     * Indexed by character code below 128; -1 marks characters outside the alphabet, which
     * isBase64Char relies on.
     */
    private static final byte[] DECODE_TABLE = new byte['\200'];
    private static final char[] ENCODE_TABLE = new char[64];

    static {
    	int i;
		for(i = 0; i < 128; ++i) {
    		DECODE_TABLE[i] = -1;
    	}

    	// Uppercase letters map to 0–25, matching the indexes ENCODE_TABLE gives them below.
    	for(i = 90; i >= 65; --i) {
    		DECODE_TABLE[i] = (byte)(i - 65);
    	}

    	//小写字母
    	for(i = 122; i >= 97; --i) {
    		DECODE_TABLE[i] = (byte)(i - 97 + 26);
    	}

    	//数字 
    	for(i = 57; i >= 48; --i) {
    		DECODE_TABLE[i] = (byte)(i - 48 + 52);
    	}
		//加号（+）和斜杠（/）
    	DECODE_TABLE[43] = 62;
    	DECODE_TABLE[47] = 63;

    	int j;
    	// ENCODE_TABLE is the inverse: A–Z, a–z, 0–9, then '+' and '/' at 62 and 63.
    	for(i = 0; i <= 25; ++i) {
    		ENCODE_TABLE[i] = (char)(65 + i);
    	}

    	j = 0;

    	for(i = 26; i <= 51; ++j) {
    		ENCODE_TABLE[i] = (char)(97 + j);
    		++i;
    	}

    	j = 0;

    	for(i = 52; i <= 61; ++j) {
    		ENCODE_TABLE[i] = (char)(48 + j);
    		++i;
    	}

    	ENCODE_TABLE[62] = 43;
    	ENCODE_TABLE[63] = 47;
    }

    /**
     * Base64编码
     * 
     * @param data
     *            待编码数据
     * @return 编码结果字符串
     */
    public static String encode(byte[] data) {
        String retval;
        if (data == null) {
            retval = null;
        } else {
            // Output takes four characters per started 3-byte group: 4 bytes give 32 bits, which
            // is one full group plus a remain of 8, so 8 characters ending in "==".
            int bits = data.length << 3;
            if (bits == 0) {
                retval = "";
            } else {
                int remain = bits % 24;
                int loopnum = bits / 24;
                char[] out = new char[remain != 0 ? (loopnum + 1) << 2 : loopnum << 2];
                int dataIndex = 0;
                int outIndex = 0;

                int a;
                int b;
                int c;
                int v;
                for (v = 0; v < loopnum; ++v) {
                    a = data[dataIndex++];
                    b = data[dataIndex++];
                    c = data[dataIndex++];
                    byte bLow = (byte) (b & 15);
                    byte aLow = (byte) (a & 3);
                    byte aHigh;
                    // Bytes are sign-extended to int, so for a negative byte the shift fills the
                    // top with ones and the XOR clears them. For 0xFF (-1), -1 >> 2 is still all
                    // ones, ^192 clears bits 6 and 7, and the byte cast keeps 0x3F, which is 63.
                    if ((a & -128) == 0) {
                        aHigh = (byte) (a >> 2);
                    } else {
                        aHigh = (byte) (a >> 2 ^ 192);
                    }

                    byte bHigh;
                    if ((b & -128) == 0) {
                        bHigh = (byte) (b >> 4);
                    } else {
                        bHigh = (byte) (b >> 4 ^ 240);
                    }

                    byte cHigh;
                    if ((c & -128) == 0) {
                        cHigh = (byte) (c >> 6);
                    } else {
                        cHigh = (byte) (c >> 6 ^ 252);
                    }

                    // Each 24-bit group splits into four 6-bit indexes: for "Man" (77, 97, 110)
                    // they are 19, 22, 5 and 46, giving "TWFu".
                    out[outIndex++] = ENCODE_TABLE[aHigh];
                    out[outIndex++] = ENCODE_TABLE[bHigh | aLow << 4];
                    out[outIndex++] = ENCODE_TABLE[cHigh | bLow << 2];
                    out[outIndex++] = ENCODE_TABLE[c & 63];
                }

                byte lowBits;
                // A single leftover byte gives two characters, the second holding its low 2 bits
                // shifted up, followed by two '='.
                if (remain == 8) {
                    v = data[dataIndex];
                    lowBits = (byte) (v & 3);
                    byte high;
                    if ((v & -128) == 0) {
                        high = (byte) (v >> 2);
                    } else {
                        high = (byte) (v >> 2 ^ 192);
                    }

                    out[outIndex++] = ENCODE_TABLE[high];
                    out[outIndex++] = ENCODE_TABLE[lowBits << 4];
                    out[outIndex++] = '=';
                    out[outIndex++] = '=';
                } else if (remain == 16) {
                    b = data[dataIndex];
                    c = data[dataIndex + 1];
                    lowBits = (byte) (c & 15);
                    byte firstLowBits = (byte) (b & 3);
                    byte firstHigh;
                    if ((b & -128) == 0) {
                        firstHigh = (byte) (b >> 2);
                    } else {
                        firstHigh = (byte) (b >> 2 ^ 192);
                    }

                    byte secondHigh;
                    if ((c & -128) == 0) {
                        secondHigh = (byte) (c >> 4);
                    } else {
                        secondHigh = (byte) (c >> 4 ^ 240);
                    }

                    out[outIndex++] = ENCODE_TABLE[firstHigh];
                    out[outIndex++] = ENCODE_TABLE[secondHigh | firstLowBits << 4];
                    out[outIndex++] = ENCODE_TABLE[lowBits << 2];
                    out[outIndex++] = '=';
                }

                retval = new String(out);
            }
        }

        return retval;
    }

    private static boolean isPadding(char c) {
        return c == '=';
    }

    /**
     * Base64解码(忽略回车、空格字符)
     * 
     * @param s
     *            待解码数据
     * @return 解码结果字节数组，解码非法时返回null
     */
    public static byte[] decode(String s) {
        byte[] retval;
        if (s == null) {
            retval = null;
        } else {
            char[] base64Data = s.toCharArray();
            int iIn;
            int length;
            if (base64Data == null) {
                length = 0;
            } else {
                length = base64Data.length;
                int count = 0;
                // Whitespace is compacted in place toward the front of the array, and count
                // becomes the number of kept characters.
                for (iIn = 0; iIn < length; iIn++) {
								//ascii： 32空格、13回车、10换行、9 水平制表符号；
                    char c = base64Data[iIn];
                    boolean isWhiteSpace = c == ' ' || c == '\r' || c == '\n' || c == '\t';
                    if (!isWhiteSpace) {
                    	//去除空格、回车
                        base64Data[count++] = base64Data[iIn];
                    }
                }
                length = count;
            }

            // After stripping, any length not divisible by four is rejected, so "TWE" returns null
            // while "TW E=" is decoded as "TWE=".
            if (length % 4 != 0) {
                retval = null;
            } else {
                iIn = length / 4;
	            	if (iIn == 0) {
	                retval = new byte[0];
	            	} else {
		                // out is sized for full groups; when the last group is padded, its bytes
		                // are copied into a shorter array.
		                byte[] out = new byte[iIn * 3];
		             
		                int iOut = 0;
		                int a = 0;
		                int index;
		                // Every group except the last must be four alphabet characters; '=' has no
		                // entry in DECODE_TABLE, so padding before the final group returns null.
		                for (index = 0; index < iIn - 1; ++index) {
		                    int b = base64Data[a++];
		                    if (!isBase64Char(base64Data[a-1])) {
		                        return null;
		                    }
		
		                    int c = base64Data[a++];
		                    if (!isBase64Char(base64Data[a-1])) {
		                        return null;
		                    }
		
		                    int d = base64Data[a++];
		                    if (!isBase64Char(base64Data[a-1])) {
		                        return null;
		                    }
		
		                    int e = base64Data[a++];
		                    if (!isBase64Char(base64Data[a-1])) {
		                        return null;
		                    }
		                    b = DECODE_TABLE[b];
		                    c = DECODE_TABLE[c];
		                    d = DECODE_TABLE[d];
		                    e = DECODE_TABLE[e];
		                    // The four 6-bit values are regrouped into three bytes; d >> 2 & 15
		                    // parses as (d >> 2) & 15 because shifts bind tighter than &.
		                    out[iOut++] = (byte) (b << 2 | c >> 4);
		                    out[iOut++] = (byte) ((c & 15) << 4 | d >> 2 & 15);
		                    out[iOut++] = (byte) (d << 6 | e);
		                }

                    // 最后一组，可能带有填充字符
                    int b = base64Data[a++];
                    if (isBase64Char(base64Data[a-1])) {
                        int c = base64Data[a++];
                        if (isBase64Char(base64Data[a-1])) {
                            b = DECODE_TABLE[b];
                            c = DECODE_TABLE[c];
                            char third = base64Data[a];
                            char fourth = base64Data[a + 1];
                            if (isBase64Char(third) && isBase64Char(fourth)) {
                                int d = DECODE_TABLE[third];
                                int e = DECODE_TABLE[fourth];
                                out[iOut++] = (byte) (b << 2 | c >> 4);
                                out[iOut] = (byte) ((c & 15) << 4 | d >> 2 & 15);
                                out[iOut + 1] = (byte) (e | d << 6);
                                return out;
                            }

                            // With "==" only one byte was encoded, so the low 4 bits of c must be
                            // zero: "TQ==" decodes to 77 ('M'), while "TR==" returns null.
                            if (isPadding(third) && isPadding(fourth)) {
                                if ((c & 15) != 0) {
                                    return null;
                                }

                                byte[] result = new byte[index * 3 + 1];
                                System.arraycopy(out, 0, result, 0, index * 3);
                                result[iOut] = (byte) (b << 2 | c >> 4);
                                return result;
                            }

                            // With one '=' two bytes were encoded, and the low 2 bits of d must be
                            // zero: "TWE=" gives 77, 97, while "TWF=" returns null.
                            if (isBase64Char(third) && isPadding(fourth)) {
                                int d = DECODE_TABLE[third];
                                if ((d & 3) != 0) {
                                    return null;
                                }

                                byte[] result = new byte[index * 3 + 2];
                                System.arraycopy(out, 0, result, 0, index * 3);
                                result[iOut] = (byte) (b << 2 | c >> 4);
                                result[iOut + 1] = (byte) ((c & 15) << 4 | d >> 2 & 15);
                                return result;
                            }

                            // Any other ending, such as '=' followed by a letter, returns null.
                            return null;
                        }
                    }

                    return null;
                }
            }
        }

        return retval;
    }

    private static boolean isBase64Char(char c) {
        // The c < 128 test keeps the table lookup in range for any other char.
        return c < 128 && DECODE_TABLE[c] != -1;
    }
}
