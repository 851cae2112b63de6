/* Part of the stand-in for the platform API server and the aggregator server (StandInServer), not the real ones:
 * the wire codec both sides share (the client's StringCodec / EncodeUtils "x<n>_<n>..y" scramble over base64, gzip,
 * and the md5 signature of CommonUtils.buildSignFromJson / verify.SignUtils). The client's classes take their keys
 * from the client's own state (SDKService.codecKey, SDKService.appKey, CalbeFen's app key), so the server carries
 * copies that take the server's keys; md5 is the project's Md5Utils. */
package com.standin.server;

import com.calbefen.utils.Md5Utils;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

class WireCodec {

    static String encode(String text, String key) {
        String b64 = Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder("x");
        for (int i = 0; i < b64.length(); i++) {
            if (i > 0) sb.append('_');
            sb.append(b64.charAt(i) + key.charAt(i % key.length()));
        }
        return sb.append('y').toString();
    }

    /** Returns null when the text is not framed "x..y" or a token is not a number. */
    static String decode(String text, String key) {
        if (text == null || !text.startsWith("x") || !text.endsWith("y") || text.length() < 3) return null;
        String[] tokens = text.substring(1, text.length() - 1).split("_");
        StringBuilder b64 = new StringBuilder();
        try {
            for (int i = 0; i < tokens.length; i++) {
                b64.append((char) (Integer.parseInt(tokens[i]) - key.charAt(i % key.length())));
            }
            return new String(Base64.getMimeDecoder().decode(b64.toString()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gz = new GZIPOutputStream(out);
        gz.write(data);
        gz.close();
        return out.toByteArray();
    }

    static byte[] gunzip(byte[] data) throws IOException {
        return readAll(new GZIPInputStream(new ByteArrayInputStream(data)));
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    /** md5 of the url-encoded "k1=v1&..&kn=vn&key=appKey" over every key but "sign", keys in TreeMap order. */
    static String sign(JSONObject params, String appKey) throws Exception {
        TreeMap<String, String> sorted = new TreeMap<String, String>();
        for (Iterator<String> it = params.keys(); it.hasNext(); ) {
            String k = it.next();
            if (!"sign".equals(k) && !(params.get(k) instanceof byte[])) sorted.put(k, params.get(k).toString());  // file parts aren't signed
        }
        StringBuilder sb = new StringBuilder();
        for (String k : sorted.keySet()) sb.append(k).append('=').append(sorted.get(k)).append('&');
        sb.append("key=").append(appKey);
        return Md5Utils.md5(URLEncoder.encode(sb.toString(), "UTF-8").replace("+", "%20").replace("*", "%2A")).toLowerCase();
    }

    static boolean signed(JSONObject params, String appKey) throws Exception {
        return sign(params, appKey).equals(params.optString("sign"));
    }
}
