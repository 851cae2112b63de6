/*
 * Runs on a background executor during SDK startup. It collects device details, IP address, game
 * id and app id into a JSON object, signs the object, sends it to the notice endpoint, and stores
 * the reply in SDKService.noticeResult.
 */
package com.base.sdk;

import com.base.sdk.domain.RequestBuilder;
import com.base.sdk.util.ApiClient;
import com.base.sdk.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class InitRunnable implements Runnable{

	final SDKManager sdkManager;

	InitRunnable(SDKManager sdkmanager) {
		sdkManager = sdkmanager;
	}

	public void run() {
		try {
			RequestBuilder requestBuilder = new RequestBuilder();
			CommonUtils.fillPhoneInfo(SDKManager.mContext, requestBuilder);
			JSONObject params = new JSONObject();
			params.put("deviceinfo", requestBuilder.deviceInfo);
			params.put("ip", CommonUtils.getIpAddress(SDKManager.mContext));
			params.put("imeil", requestBuilder.imei);
			params.put("gid", SDKService.gameId);
			params.put("aid", SDKService.appId);
			params.put("sdkVersionName", "3.2");
			// The sign is built from the object as filled so far, so any field put after this line
			// is not part of its input.
			params.put("sign", CommonUtils.buildSignFromJson(params));
			SDKService.noticeResult = ApiClient.getInstance(SDKManager.mContext).getNotice(params.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
