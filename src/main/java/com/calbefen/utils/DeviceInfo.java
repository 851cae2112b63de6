/*
 * Static helpers that read device and app facts: a fixed SDK version, telephony values and two
 * values from the app's manifest meta-data. The meta-data readers look up the app's own package
 * and fall back to 0 or an empty string when the package or its bundle is missing, printing the
 * exception for a missing package. The public constructor holds no state.
 */
package com.calbefen.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class DeviceInfo {
    public DeviceInfo() {
    }

    public static String getSdkVersion() {
        return "3";
    }

    public static String getDeviceId(Context context) {
        // Reading the device id needs the phone-state permission; without it the platform throws a
        // SecurityException, which is not caught here.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    public static String getPhoneInfo(Context context) {
        String phoneNumber = "";
        String systemVersion = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        systemVersion = Build.VERSION.RELEASE;
        phoneNumber = tm.getLine1Number();
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = "";
        }

        // Produces "number|androidVersion", for example "|android9" when no line number is
        // available.
        return phoneNumber + "|" + "android" + systemVersion;
    }

    public static int getGameId(Context context) {
        int gameId = 0;
        PackageManager packageManager = context.getPackageManager();

        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if (bundle != null) {
                // Bundle.getInt returns 0 when JS_GID is absent or not an int, so 0 also stands
                // for a missing value.
                gameId = bundle.getInt("JS_GID");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return gameId;
    }

    public static String getGameKey(Context context) {
        String gameKey = "";
        PackageManager packageManager = context.getPackageManager();

        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if (bundle != null) {
                // Appending the int to the empty string turns it into text, so 12345 becomes
                // "12345" and an absent key becomes "0".
                gameKey = gameKey + bundle.getInt("JS_KEY");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return gameKey;
    }
}
