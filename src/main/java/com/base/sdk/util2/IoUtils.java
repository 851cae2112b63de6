package com.base.sdk.util2;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils {

    /**
     * Reads all data from the given {@link InputStream} and closes it.
     */
    public static void drainAndClose(InputStream in) {
        final int DEFAULT_BUFFER_SIZE = 32 * 1024;
        byte[] tmp = new byte[DEFAULT_BUFFER_SIZE];
        try {
            while (true) {
                if (in.read(tmp, 0, DEFAULT_BUFFER_SIZE) == -1) {
                    break;
                }
            }
        } catch (IOException e) {
            // ignore
        } finally {
            closeQuietly(in);
        }
    }


    /**
     * Close without exception
     *
     * @param closeable refer {@link Closeable}
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (Exception e) {
            // ignore
        }
    }


    private static boolean shouldAbort(ProgressCallback callback, int current, int length) {
        if (callback != null && !callback.shouldContinue(current, length) && ((current * 100) / length) < 75) {
            return true;
        }
        return false;
    }

    /**
     * Copies stream, fires progress events by callback, can be interrupted by callback.
     *
     * @param is       Input stream
     * @param os       Output stream
     * @param callback null-ok; Listener of copying progress and controller of copying interrupting
     * @param bufSize  Buffer size for copying, also represents a step for firing progress callback, i.e.
     *                 progress event will be fired after every copied <code>bufSize</code> bytes
     * @return <b>true</b> - if stream copied successfully; <b>false</b> - if copying was interrupted by callback
     * @throws IOException
     */
    public static boolean copyWithProgress(InputStream is, OutputStream os, ProgressCallback callback, int bufSize) throws IOException {
        int total = is.available();
        if (total <= 0) {
            total = 500 * 1024;
        }

        byte[] bytes = new byte[bufSize];
        int count;
        if (shouldAbort(callback, 0, total)) return false;
        int current = 0;
        while ((count = is.read(bytes, 0, bufSize)) != -1) {
            os.write(bytes, 0, count);
            current += count;
            if (shouldAbort(callback, current, total)) return false;
        }
        os.flush();
        return true;
    }
}
