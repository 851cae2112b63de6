package com.base.sdk.util2;

import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Logger for debug
 *
 */
public final class Logger {
    private static volatile boolean enabled = true;
    private static volatile boolean verbose = false;

    private static void print(int priority, Throwable e, String message, Object... args) {
        if (enabled) {
            if (args.length > 0) {
                message = String.format(message, args);
            }
            if (e != null) {
                if (message == null) {
                    message = e.getMessage();
                }
                message = String.format("%1$s\n%2$s", message, Log.getStackTraceString(e));
            }
            Log.println(priority, ImageLoader.TAG, message);
        }
    }

    public static void logVerbose(String message, Object... args) {
        if (verbose) {
            print(android.util.Log.DEBUG, null, message, args);
        }
    }

    public static void logInfo(String message, Object... args) {
        print(android.util.Log.INFO, null, message, args);
    }

    public static void logError(String message, Object... args) {
        print(android.util.Log.ERROR, null, message, args);
    }

    public static void logWarn(String message, Object... args) {
        print(android.util.Log.WARN, null, message, args);
    }

    public static void logException(Throwable e) {
        print(android.util.Log.ERROR, e, null);
    }

    public static void setVerbose(boolean verbose) {
        Logger.verbose = verbose;
    }
}
