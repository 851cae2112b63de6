package com.base.sdk.util;

/**
 * Every message is discarded, so nothing logged through here is ever visible.
 */
public class Logger {

    // Logging is disabled; messages are discarded.
    public static void logMessage(String message) {
    }

}
