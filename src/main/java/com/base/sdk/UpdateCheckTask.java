/*
 * Asks the server in the background whether a newer app version exists. Then, on the main thread,
 * it either passes the download details to SDKManager.startUpdate or posts message 1 to the
 * manager's handler after two seconds.
 */
package com.base.sdk;

import android.os.AsyncTask;

import com.base.sdk.domain.ApiResponse;
import com.base.sdk.util.ApiClient;
import com.base.sdk.util.CommonUtils;

import org.json.JSONObject;

public class UpdateCheckTask extends AsyncTask<Void, Object, ApiResponse> {

	final SDKManager sdkManager;

	public UpdateCheckTask(SDKManager sdkManager) {
		this.sdkManager = sdkManager;
	}

	protected ApiResponse checkUpdate(Void... params) {
		// The response starts as an empty object rather than null. If building or sending the
		// request throws, this empty response is returned, and its code field decides the branch
		// in onUpdateChecked.
		ApiResponse apiResponse = new ApiResponse();
		try {
			JSONObject object = new JSONObject();
			object.put("aid", SDKService.appId);
			object.put("gid", SDKService.gameId);
			object.put("VersionName", CommonUtils.getAppVersionName(SDKManager.mContext));
			object.put("deviceinfo", SDKService.configInfo.deviceInfo);
			object.put("ip", CommonUtils.getIpAddress(SDKManager.mContext));
			object.put("imeil", SDKService.configInfo.imei);
			object.put("sdkVersionName", "3.2");
			object.put("sign", CommonUtils.buildSignFromJson(object));
			apiResponse = ApiClient.getInstance(SDKManager.mContext).checkUpdate(object.toString());
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return apiResponse;
	}

	protected void onUpdateChecked(ApiResponse result) {

		// Only code 1 means an update is offered. A null result or any other code takes the
		// message-1 path.
		if ((null == result) || (1 != result.code)) {
			this.sdkManager.handler.sendEmptyMessageDelayed(1, 2000L);
		} else {
			this.sdkManager.startUpdate(result.size, result.apkUrl, result.versionName, result.sizeFormat);
		}
		super.onPostExecute(result);
	}

	@Override
	protected ApiResponse doInBackground(Void... params) {
		return checkUpdate(params);
	}

	
	protected void onPostExecute(ApiResponse result) {
		onUpdateChecked(result);
	};

}
