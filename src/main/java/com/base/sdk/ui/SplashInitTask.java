/*
 * Checks for an update while the splash screen shows. The request JSON holds the app and game ids,
 * the app version, device info, the IP, the device id and a fixed SDK version, and a sign computed
 * from those fields is added last. On code 1 the update size, URL, version and formatted size go
 * to sendUpdateInfo; otherwise the splash is told to close after two seconds.
 */
package com.base.sdk.ui;

import android.os.AsyncTask;

import com.base.sdk.SDKService;
import com.base.sdk.domain.ApiResponse;
import com.base.sdk.util.ApiClient;
import com.base.sdk.util.CommonUtils;

import org.json.JSONObject;

public class SplashInitTask extends AsyncTask<Void, Void, ApiResponse> {

    final SplashActivity activity;

    public SplashInitTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {
        // This starts as a new object, not null, so when the request throws, the task returns an
        // empty response rather than null.
        ApiResponse result = new ApiResponse();
        try {
            JSONObject reqJson = new JSONObject();
            reqJson.put("aid", SDKService.appId);
            reqJson.put("gid", SDKService.gameId);
            reqJson.put("VersionName",
                    CommonUtils.getAppVersionName(activity));
            reqJson.put("deviceinfo", SDKService.device.deviceInfo);
            reqJson.put("ip",
                    CommonUtils.getIpAddress(activity.context));
            reqJson.put("imeil", SDKService.device.imei);
            reqJson.put("sdkVersionName", "3.2");
            // The sign is computed over the JSON before "sign" itself is put, so any field added
            // after this line would not be covered by it.
            String sign = CommonUtils.buildSignFromJson(reqJson);
            reqJson.put("sign", sign);
            result = ApiClient.getInstance(activity).checkUpdate(
                    reqJson.toString());
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(ApiResponse result) {
        if (result != null && result.code == 1) {
            activity.sendUpdateInfo(result.size, result.apkUrl,
                    result.versionName, result.sizeFormat);
        } else {
            // Message 1 makes SplashHandler finish the activity.
            activity.handler.sendEmptyMessageDelayed(1, 2000);
        }
        super.onPostExecute(result);
    }
}
