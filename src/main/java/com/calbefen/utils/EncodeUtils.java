package com.calbefen.utils;

import android.util.Base64;

import com.calbefen.SdkKeys;

public class EncodeUtils {

    public static String scrambleEncode(String mBuf) {
        char[] cKey = SdkKeys.SCRAMBLE_KEY.toCharArray();

        if (mBuf == null) {
            return "";
        } else {
            String responseString = base64Encode(mBuf);
            StringBuffer result = new StringBuffer();
            char[] chars = responseString.toCharArray();
            result.append("x");
            for (int i = 0; i < chars.length; i++) {
                int nSrcFlag = chars[i];
                result.append(nSrcFlag + cKey[(i % cKey.length)]);
                result.append("_");
            }
            result.deleteCharAt(result.length() - 1);
            result.append("y");
            responseString = result.toString();
            return responseString;
        }
    }

    public static String scrambleDecode(String mBuf) {
        char[] cKey = SdkKeys.SCRAMBLE_KEY.toCharArray();
        if (mBuf == null) {
            return null;
        } else {
            if (mBuf.startsWith("x") && mBuf.endsWith("y")) {
                StringBuffer buffer = new StringBuffer(mBuf);
                buffer.deleteCharAt(0);
                buffer.deleteCharAt(buffer.length() - 1);
                String[] strings = buffer.toString().split("_");
                buffer = new StringBuffer();
                for (int i = 0; i < strings.length; i++) {
                    int code = Integer.parseInt(strings[i]);
                    code -= cKey[(i % cKey.length)];
                    buffer.append((char)code);
                }
                mBuf = buffer.toString();
                mBuf = base64Decode(mBuf);
                return mBuf;
            } else {
                return "";
            }

        }
    }

    public static String base64Decode(String src) {
        byte[] bytes = Base64.decode(src,Base64.DEFAULT);
        src = new String(bytes);
        return src;
    }

    public static String base64Encode(String mBuf) {
        byte[] bytes = Base64.encode(mBuf.getBytes(),Base64.DEFAULT);
        String responseString = new String(bytes);
        return responseString;
    }
}
