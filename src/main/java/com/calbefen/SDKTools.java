/*
 * Static shortcut that forwards the network-availability check to HttpClientFactory.
 */
package com.calbefen;

import android.content.Context;

import com.calbefen.utils.HttpClientFactory;

public class SDKTools {
    public static boolean isNetworkAvailable(Context context) {
        return HttpClientFactory.isNetworkAvailable(context);
    }
}
