/* Replacement for the Nox (BigNox/夜神) SDK's internal HTTP layer, not the real one: a small working version of what ApiTask uses. */
package com.telvovex.plugin.util;

import com.calbefen.utils.Md5Utils;

public class SignHelper {
    /** MD5 of the UTF-8 text as 32 lower-case hex digits. */
    public static String hash(String text) {
        return Md5Utils.md5(text);
    }
}
