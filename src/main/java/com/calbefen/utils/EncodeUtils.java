/*
 * Reversible text scrambling built on Base64. scrambleEncode Base64-encodes the text, replaces
 * each resulting character with its code plus a cycling key character, joins these numbers with
 * underscores and frames them with x and y. scrambleDecode checks the frame, subtracts the same
 * key characters and Base64-decodes the result.
 */
package com.calbefen.utils;

import android.util.Base64;

import com.calbefen.SdkKeys;

public class EncodeUtils {

    public static String scrambleEncode(String text) {
        char[] key = SdkKeys.SCRAMBLE_KEY.toCharArray();

        if (text == null) {
            return "";
        } else {
            String encoded = base64Encode(text);
            StringBuffer result = new StringBuffer();
            char[] chars = encoded.toCharArray();
            result.append("x");
            for (int i = 0; i < chars.length; i++) {
                int code = chars[i];
                // The int-plus-char sum is a number, so decimal digits are appended: Base64 char
                // 'Q' (81) with a key char of code 50 gives "131".
                result.append(code + key[(i % key.length)]);
                result.append("_");
            }
            // Removes the trailing underscore, so two characters come out as "x131_140y".
            result.deleteCharAt(result.length() - 1);
            result.append("y");
            return result.toString();
        }
    }

    public static String scrambleDecode(String text) {
        char[] key = SdkKeys.SCRAMBLE_KEY.toCharArray();
        if (text == null) {
            return null;
        } else {
            // Input without the x...y frame gives an empty string, while null input gives null.
            if (text.startsWith("x") && text.endsWith("y")) {
                StringBuffer buffer = new StringBuffer(text);
                buffer.deleteCharAt(0);
                buffer.deleteCharAt(buffer.length() - 1);
                String[] strings = buffer.toString().split("_");
                buffer = new StringBuffer();
                for (int i = 0; i < strings.length; i++) {
                    int code = Integer.parseInt(strings[i]);
                    // Index i matches the encoder's position, so the key character subtracted is
                    // the one that was added there.
                    code -= key[(i % key.length)];
                    buffer.append((char)code);
                }
                return base64Decode(buffer.toString());
            } else {
                return "";
            }

        }
    }

    public static String base64Decode(String src) {
        byte[] bytes = Base64.decode(src,Base64.DEFAULT);
        return new String(bytes);
    }

    public static String base64Encode(String text) {
        byte[] bytes = Base64.encode(text.getBytes(),Base64.DEFAULT);
        return new String(bytes);
    }
}
