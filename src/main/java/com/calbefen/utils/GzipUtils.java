/*
 * Gzip helpers for the HTTP layer: gzipBytes compresses an in-memory byte array through
 * gzipStream, and gunzipToString inflates a response stream and passes the text to
 * EncodeUtils.scrambleDecode. Failures are printed and turned into a null result rather than
 * thrown, except in gzipStream, which lets an IOException reach its caller.
 */
package com.calbefen.utils;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

    public static String gunzipToString(InputStream inStream) {
        if (inStream != null) {

            String result = null;
            try {
                GZIPInputStream gunzip = new GZIPInputStream(new BufferedInputStream(inStream));
                Log.i("kd", "文件解压中1。。。");
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                int n;
                byte[] buf = new byte[1024];
                // The loop ends when read returns -1 at end of stream, which the > 0 test also
                // covers.
                while ((n = gunzip.read(buf)) > 0)
                    buffer.write(buf, 0, n);
                gunzip.close();
                buffer.close();
                // The bytes become text with the platform default charset before unscrambling.
                result = new String(buffer.toByteArray());
                // Callers get text that is already unscrambled; data without the x...y frame comes
                // back as an empty string.
                return EncodeUtils.scrambleDecode(result);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void gzipStream(InputStream in, OutputStream out) throws IOException {
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        byte[] buffer = new byte[1024];
        int byteread = 0;
        while ((byteread = in.read(buffer, 0, buffer.length)) != -1) {
            gzip.write(buffer, 0, byteread);
        }
        // finish writes the gzip trailer, and close also closes the given output stream.
        gzip.finish();
        gzip.close();
    }

    public static byte[] gzipBytes(byte[] bytes) {
        byte[] retBytes = null;
        try {
            ByteArrayInputStream byteIn = new ByteArrayInputStream(bytes);

            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();

            gzipStream(byteIn, byteOut);
            // The bytes are taken after gzipStream has finished the stream, so the gzip trailer is
            // included.
            retBytes = byteOut.toByteArray();
            byteOut.flush();
            byteOut.close();
            byteIn.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return retBytes;
    }

}
