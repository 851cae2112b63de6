/*
 * Static helpers for an SDK's UI and requests: screen measurements that size centered dialog
 * views, popup display with a shared dismiss callback, request signing and query building, API URL
 * assembly, reading metadata and the channel from the installed package, and device, network and
 * file utilities. The screen sizes, window sizes, dismiss callback and transferMode are mutable
 * static fields that every caller shares, so each compute or apply call overwrites the values the
 * previous call left. Methods that cast the Context to Activity (dpToPx, readScreenSize and the
 * size methods built on it, and cropImage) need an Activity. buildSign and buildSignFromJson read
 * SDKService.appKey, so loadSdkMeta should run before them.
 */
package com.base.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.base.sdk.SDKService;
import com.base.sdk.domain.RequestBuilder;
import com.calbefen.utils.Md5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

    /**
     * Default pattern, ready to pass as dataFormat to formatTimestamp.
     */
    public static String dateFormat = "yyyy-MM-dd HH:mm:ss";
    //屏幕宽高
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    //竖屏窗口宽高
    public static int portraitWidth = 0;
    public static int portraitHeight = 0;
    //横屏窗口宽高
    public static int landscapeWidth = 0;
    public static int landscapeHeight = 0;

    /**
     * Orientation codes; of these, this file compares only MODE_PORTRAIT, and MODE_LANDSCAPE seeds
     * transferMode.
     */
    private static int MODE_AUTO = 0;
    private static int MODE_PORTRAIT = 1;  //竖屏
    private static int MODE_LANDSCAPE = 2; //横屏
    private static int MODE_FULL = 3;
    /**
     * Appended to every API path by buildApiUrl; with the default value 2, an API name X yields a
     * path ending in gameX2.api.
     */
    public static int transferMode = MODE_LANDSCAPE;
    /**
     * A single shared slot that receives popup dismissals through PopupDismissListener, so the
     * latest setCallback wins.
     */
    static PopupDismissCallback callback;

    /**
     * 乘积四舍五入取整
     *
     * @param x
     * @param y
     * @return
     */
    public static int roundProduct(float x, float y) {
        // Adding 0.5 before truncation rounds halves up for non-negative products: 15 * 1.5 = 22.5
        // becomes 23.
        return (int) (x * y + 0.5f);
    }

    /**
     * dp转像素
     *
     * @param dp
     * @return
     */
    public static int dpToPx(Context context, float dp) {
        // The cast needs an Activity context; density scales dp, so 20 dp at density 1.5 gives 30
        // px.
        WindowManager wm = ((Activity) context).getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return roundProduct(dp, metrics.density);
    }

    /**
     * 格式化时间
     *
     * @param timeStamp
     * @return
     */
    public static String formatTimestamp(long timeStamp, String dataFormat) {
        String time = "";
        try {
            // The input is in seconds and is scaled to milliseconds; the output uses a fixed UTC+8
            // zone whatever the device setting is, and an invalid pattern yields an empty string.
            Long timestamp = timeStamp * 1000;
            SimpleDateFormat sdformat = new SimpleDateFormat(dataFormat);
            sdformat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            time = sdformat.format(timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public static PopupWindow showPopup(Context context, PopupWindow pw,
                                        View v, int width, int height, View parent) {
        // An existing window is reused as is; v, width and height matter only when a new one is
        // built.
        if (pw == null) {
            pw = new PopupWindow(v, width, height);
        }

        pw.setAnimationStyle(ResourceUtil.getIdentifier(context, "style", "basesdk_animation_style"));
        // A background drawable is set so that, with focusable and outsideTouchable, outside
        // touches and the back key can dismiss the popup.
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.showAtLocation(parent, Gravity.CENTER, 0, 0);

        // The dismiss listener forwards to the static callback, so setCallback should run before
        // the popup can close.
        pw.setOnDismissListener(new PopupDismissListener());

        pw.update();
        return pw;

    }

    /**
     * 获取UserAgent
     *
     * @return
     */
    public static String getUserAgent(Context context) {
        // A short-lived WebView is built only to read the default user agent and is destroyed
        // right after; WebView must be created on the UI thread.
        WebView wb = new WebView(context);
        wb.layout(0, 0, 0, 0);
        WebSettings ws = wb.getSettings();
        String ua = ws.getUserAgentString();
        Logger.logMessage(ua);
        wb.destroy();
        return ua;
    }

    /**
     * 保存bitmap
     *
     * @param bitmap returns absolute-path
     */
    public static String saveBitmap(Bitmap bitmap) {
        String filePath = null;
        FileOutputStream fos = null;
        File file;
        try {
            // The JPEG goes into SdkConfig.pictureDir, named after the current time in
            // milliseconds; the returned path is set before writing, so it is not null if the
            // write fails after that point.
            String imageFilePath = SdkConfig.pictureDir + "/";
            file = new File(imageFilePath);

            if (!file.exists()) {
                file.mkdirs();
            }

            filePath = imageFilePath + System.currentTimeMillis() + ".jpg";
            fos = new FileOutputStream(new File(filePath));

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Once the stream has been opened, the bitmap is recycled after closing, so the caller
            // must not draw it again.
            if (fos != null) {
                try {
                    fos.close();
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return filePath;
    }

    public static String buildSign(List<NameValuePair> param) {
        // Parameters are sorted by name in a TreeMap, and a repeated name keeps its last value.
        TreeMap<String, String> treemap = new TreeMap<String, String>();
        for (int i = 0; i < param.size(); i++) {
            treemap.put(param.get(i).getName(),
                    param.get(i).getValue());
        }
        StringBuilder vString = new StringBuilder();
        Set<String> ss = treemap.keySet();
        for (String key : ss) {
            vString.append(key + "=").append(treemap.get(key))
                    .append("&");
        }
        // Example: b=2 and a=1 give a=1&b=2&key=<appKey>; the whole string is URL-encoded, + and *
        // become %20 and %2A, then it is passed to Md5Utils.md5 and lowercased.
        vString.append("key=").append(SDKService.appKey);

        return Md5Utils.md5(URLEncoder.encode(vString.toString()).replace("+", "%20").replace("*", "%2A"))
                .toLowerCase();

    }

    public static String buildSignFromJson(JSONObject jo) {
        // Same signing scheme as buildSign, with the pairs taken from the object's top-level keys;
        // nested values enter as their JSON text via toString.
        TreeMap<String, String> treemap = new TreeMap<String, String>();

        Iterator<?> it = jo.keys();
        while (it.hasNext()) {
            String key = String.valueOf(it.next());
            String value = null;
            try {
                value = jo.get(key).toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            treemap.put(key, value);
        }
        StringBuilder vString = new StringBuilder();
        Set<String> ss = treemap.keySet();
        for (String key : ss) {

            vString.append(key + "=").append(treemap.get(key))
                    .append("&");
        }
        vString.append("key=").append(SDKService.appKey);

        return Md5Utils
                .md5(URLEncoder.encode(vString.toString()).replace("+", "%20")
                        .replace("*", "%2A")).toLowerCase();
    }

    /**
     * 读取竖屏窗口大小
     */
    public static void computePortraitSize(Context context, int orientation) {
        // Refreshes screenWidth and screenHeight first. Portrait on a 1080x1920 screen gives
        // 960x960; any other orientation on 1920x1080 gives 1280x840.
        readScreenSize(context);
        if (orientation == MODE_PORTRAIT) {   //竖屏
            portraitWidth = screenWidth * 8 / 9;
            portraitHeight = screenHeight * 1 / 2;
        } else {
            portraitWidth = screenWidth * 2 / 3;
            portraitHeight = screenHeight * 7 / 9;
        }
    }

    public static void applyPortraitSize(Context context, int orientation,
                                         View view) {
        // Recomputes the size, then centers the view at it; these params take effect only when the
        // view's parent is a RelativeLayout.
        computePortraitSize(context, orientation);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(portraitWidth, portraitHeight);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(lp);
    }

    public static void cropImage(Context context, Uri uri) {
        // Requests a square 150x150 crop returned as data; the result arrives in the Activity's
        // onActivityResult with request code 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        ((Activity) context).startActivityForResult(intent, 3);
    }

    public static void fillPhoneInfo(Context context, RequestBuilder params) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        // deviceInfo becomes the line number, then ||android, then the OS release, e.g. ||android9
        // when no number is available.
        params.imei = tm.getDeviceId();
        String num = tm.getLine1Number();

        if (TextUtils.isEmpty(num)) {
            num = "";
        }

        params.deviceInfo = num + "||android" + android.os.Build.VERSION.RELEASE;
    }

    /**
     * 设置弹窗回掉事件的监听
     *
     * @param callback
     */
    public static void setCallback(PopupDismissCallback callback) {
        CommonUtils.callback = callback;
    }

    public static char[] toCharArraySafe(String value) {
        char[] valueCharArray = new char[0];
        if (!TextUtils.isEmpty(value)) {
            // Null and empty strings both give a zero-length array.
            valueCharArray = value.toCharArray();
        }
        return valueCharArray;
    }

    public static String jsonToQuery(String json) {

        // Keys are sorted and joined as key=value pairs without URL encoding, except that + and *
        // become %2B and %2A: {"b":2,"a":"x"} gives a=x&b=2. A parse failure keeps only the pairs
        // read so far, possibly none.
        TreeMap<String, String> map = new TreeMap<String, String>();
        try {
            JSONObject jsonObj = new JSONObject(json);
            Iterator<?> it = jsonObj.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                map.put(key, jsonObj.get(key).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringBuilder vString = new StringBuilder();
        Set<String> ss = map.keySet();
        for (String key : ss) {
            vString.append(key + "=").append(map.get(key))
                    .append("&");
        }
        // strip the trailing "&" only when there is one
        if (vString.length() == 0) {
            return "";
        }
        return vString.toString().substring(0, vString.toString().length() - 1).replace("+", "%2B").replace("*", "%2A");
    }


    public static void loadSdkMeta(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo;
        try {
            // The channel is read from the APK before the manifest meta-data.
            String channel = getGameChannel(context);
            appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if (bundle != null) {
                // JS_GID and JS_KEY are read as ints, so a missing or non-int entry becomes "0"; a
                // non-empty channel from getGameChannel replaces the JS_AID value.
                SDKService.gameId = "" + bundle.getInt("JS_GID");
                SDKService.appKey = "" + bundle.getInt("JS_KEY");
                SDKService.appId = bundle.get("JS_AID").toString();
                if (channel != null && !"".equals(channel)) {
                    SDKService.appId = channel;
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取横屏窗口大小
     */
    public static void computeLandscapeSize(Context context, int orientation) {
        // Portrait on 1080x1920 gives 960x548, because integer division drops the fraction; any
        // other orientation on 1920x1080 gives 1097x540.
        readScreenSize(context);
        if (orientation == MODE_PORTRAIT) {//竖屏
            landscapeWidth = screenWidth * 8 / 9;
            landscapeHeight = screenHeight * 2 / 7;
        } else {
            landscapeWidth = screenWidth * 4 / 7;
            landscapeHeight = screenHeight * 1 / 2;
        }
    }

    public static void applyLandscapeSize(Context context, int orientation, View view) {
        computeLandscapeSize(context, orientation);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(landscapeWidth, landscapeHeight);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(lp);
    }

    public static String getGameChannel(Context context) {
        String channel = "";
        String apkPath = context.getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        try {
            // Opens the installed APK as a zip and keeps the first entry name under
            // META-INF/gamechannel; the zip is closed on every path.
            zipFile = new ZipFile(apkPath);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String entryName = ((ZipEntry) entries.nextElement()).getName();
                if (entryName.startsWith("META-INF/gamechannel")) {
                    channel = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The channel is the text between the first and second underscore:
        // META-INF/gamechannel_abc gives abc and gamechannel_a_b gives a, while no matching entry
        // or no underscore gives an empty string.
        String[] channelParts = channel.split("_");
        if (channelParts != null && channelParts.length >= 2) {
            channel = channelParts[1];
        } else {
            channel = "";
        }

        return channel;
    }

    public static String buildApiUrl(String apiName) {
        // In test mode the base comes from the basesdk.api.url system property; either way
        // transferMode is appended after the API name.
        if (SdkConfig.testMode) {
            return System.getProperty("basesdk.api.url") + "/game" + apiName + transferMode + ".api";
        }
        return "https://api.sdk-host.example/game" + apiName + transferMode + ".api";
    }

    /**
     * 获取version name
     *
     * @param context context instance
     * @return version name
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            // Empty string when the package lookup fails.
            versionName = pi.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 记录屏幕大小
     *
     * @param context
     */
    public static void readScreenSize(Context context) {
        // The Context must be an Activity; the values are the default display's current pixel
        // size.
        WindowManager wm = ((Activity) context).getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A null device id is returned as an empty string.
        return telephonyManager.getDeviceId() == null ? "" : telephonyManager.getDeviceId();
    }

    public static String getIpAddress(Context context) {
        // Only Wi-Fi and mobile statuses produce an address; no connection and other statuses fall
        // through to an empty string.
        int status = NetworkImpl.getNetStatus(context);
        int ipAddress = 0;
        switch (status) {
            case NetworkImpl.NO_NET_CONNECT_CODE: {
                // none
                break;
            }
            case NetworkImpl.WIFI_NET_CONNECT_CODE: {
                // 手机处于WiFi网络
                WifiManager wifiManager = (WifiManager) context.
                        getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // WifiManager gives the IPv4 address as an int, which Formatter.formatIpAddress
                // turns into dotted form at the end; a value of 0 yields an empty string.
                ipAddress = wifiInfo.getIpAddress();
                break;
            }
            case NetworkImpl.MOBILE_NET_CONNECT_CODE: {
                // 手机处于GPRS网络
                try {
                    // On mobile data the first non-loopback IPv4 address across all interfaces is
                    // returned directly; a SocketException or no match yields an empty string.
                    for (Enumeration<NetworkInterface> en = NetworkInterface
                            .getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf
                                .getInetAddresses(); enumIpAddr
                                .hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress()
                                    && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress().toString();
                            }
                        }
                    }
                } catch (SocketException ex) {
                    Log.e("WifiPreference IpAddress", ex.toString());
                }
                break;
            }
            default:
                break;
        }

        return ipAddress == 0 ? "" : Formatter.formatIpAddress(ipAddress);
    }

}
