/*
 * Computes an MD5 hex digest of a string's UTF-8 bytes through the private digest helper. The
 * helper returns null for null or blank input, or when the algorithm lookup or digest throws.
 */
package com.calbefen.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class Md5Utils {

    public Md5Utils() {

    }

    public static String md5(String content) {
        return digest(content, "md5");
    }

    private static String digest(String content, String algoStr) {
        if (content == null || "".equals(content.trim())) {
            return null;
        }

        // A null or blank algorithm name falls back to "MD5"; md5 passes "md5", which
        // MessageDigest also accepts.
        if (algoStr == null || "".equals(algoStr.trim())) {
            algoStr = "MD5";
        }

        String digestStr = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(algoStr);
            digest.reset();
            digest.update(content.getBytes(Charset.forName("UTF-8")));

            byte[] digestBuf = digest.digest();

            digestStr = toHex(digestBuf);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return digestStr;
    }

    private static String toHex(byte[] buf) {
        StringBuilder strBuilder = new StringBuilder();
        for (int i = 0; i < buf.length; ++i) {
            // OR-ing 0x100 forces three hex digits, so substring(1, 3) keeps two with any leading
            // zero: byte 0x0A gives "10a" and then "0a".
            strBuilder.append(Integer.toHexString(buf[i] & 0xFF | 0x100).substring(1, 3));
        }
        return strBuilder.toString();
    }

}
