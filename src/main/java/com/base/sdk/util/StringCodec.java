/*
 * Reversible string encoding keyed by SDKService.codecKey. encode Base64-encodes the text, then
 * writes each Base64 char as a decimal number between x and y markers; decode undoes these steps
 * with the same key.
 */
package com.base.sdk.util;

import com.base.sdk.SDKService;

import org.apache.commons.codec.binary.Base64;

public class StringCodec {

	public static String encode(String str) {

		char[] sKey = SDKService.codecKey;
		if (str == null) {
			return "";
		}

		String baseString = base64Encode(str);
		StringBuffer sb = new StringBuffer();
		char[] xx = baseString.toCharArray();

		sb.append("x");

		// each char is written as its numeric value plus the key char, separated by "_"
		for (int i = 0; i < xx.length; i++) {
			// Adding two chars gives an int, so the sum is appended as decimal digits; a Base64
			// 'A' (65) with a key char of value 10 becomes 75. The key repeats by index modulo its
			// length.
			sb.append(xx[i] + sKey[i % (sKey.length)]);
			sb.append("_");
		}
		// Drops the trailing underscore.
		sb.deleteCharAt(sb.length() - 1);
		return sb.append("y").toString();
	}

	public static String decode(String str) {

		char[] sKey = SDKService.codecKey;
		if (str == null)
			return null;

		// A null input maps to null, but input without both markers maps to an empty string.
		if (!str.startsWith("x") || !str.endsWith("y"))
			return "";

		StringBuffer sb = new StringBuffer(str);
		sb.deleteCharAt(0);
		sb.deleteCharAt(sb.length() - 1);
		str = sb.toString();
		String[] s = str.split("_");
		sb = new StringBuffer();
		for (int i = 0; i < s.length; i++) {
			String tmp = s[i];
			sb.append((char) (Integer.parseInt(tmp) - sKey[i
					% (sKey.length)]));
		}

		String base64String = sb.toString();

		return base64Decode(base64String);
	}

	public static String base64Decode(String str) {
		byte[] buf = Base64.decodeBase64(new String(str).getBytes());
		return new String(buf);
	}

	public static String base64Encode(String str) {
		// The chunked form inserts a line break every 76 characters; getBytes and new String both
		// use the platform default charset.
		byte[] buf = Base64.encodeBase64Chunked(str.getBytes());
		return new String(buf);
	}

}
