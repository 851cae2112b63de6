/* Replacement for the Nox (BigNox/夜神) SDK's internal HTTP layer, not the real one: a small working version of what ApiTask uses. */
package com.telvovex.plugin.util;

import java.security.MessageDigest;

public class SignHelper {
    /** MD5 of the UTF-8 text as 32 lower-case hex digits. */
    public static String hash(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
