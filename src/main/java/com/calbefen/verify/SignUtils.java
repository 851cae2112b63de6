/*
 * Computes a request signature as the lowercase MD5 of the sorted parameters plus the app key,
 * URL-encoded. For {a=1, b=x y}, the content "a=1&b=x y&key=K" is encoded to
 * "a%3D1%26b%3Dx%20y%26key%3DK" before hashing.
 */
package com.calbefen.verify;

import com.calbefen.CalbeFen;
import com.calbefen.utils.Md5Utils;

import java.net.URLEncoder;
import java.util.TreeMap;

public class SignUtils {
	public static String sign(TreeMap<String, String> params) {
		StringBuilder content = new StringBuilder();
		for (String key : params.keySet()) {
			content.append(key + "=").append(params.get(key)).append("&");
		}
		content.append("key=").append(CalbeFen.getInstance().getAppKey());
		// The whole string, separators included, is encoded with the platform default charset; a
		// null value appears as the text "null".
		return Md5Utils.md5(URLEncoder.encode(content.toString())
				.replace("+", "%20").replace("*", "%2A")).toLowerCase();
	}
}
