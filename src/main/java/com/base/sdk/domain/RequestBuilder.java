/*
 * Builds the signed JSON parameter objects for session, login and username requests, combining its
 * own public fields with the static ids held in SDKService. Each builder puts its fields and then
 * a "sign" computed from the object as filled so far. "sign" therefore goes last, and anything
 * added after it is not part of the signature input.
 */
package com.base.sdk.domain;

import android.content.Context;

import com.base.sdk.SDKService;
import com.base.sdk.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder {
	public int state = 0;
	public int channel = 0;
	public String username;
	public int deviceType = 3;//设备类型
	public String password;
	public String imei;
	public String deviceInfo;
	public String reserved;

	/**
	 * Reads SDKService.userId and gameId, so these must be set before a call; LoginTask sets
	 * userId on a successful login.
	 */
	public JSONObject buildSessionParams() {
		JSONObject json = new JSONObject();
		try {
			json.put("userID", SDKService.userId);
			json.put("gid", SDKService.gameId);
			json.put("sdkVersionName", "3.2");
			json.put("sign", CommonUtils.buildSignFromJson(json));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public JSONObject buildLoginParams(Context context) {
		JSONObject json = new JSONObject();
		try {
			json.put("aid", SDKService.appId);
			json.put("device", this.deviceType);
			json.put("deviceinfo", this.deviceInfo);
			json.put("username", username);
			json.put("gid", SDKService.gameId);
			// The key name is part of the object the sign is computed from, so renaming it changes
			// both the request and its signature.
			json.put("imeil", imei);
			json.put("ip", CommonUtils.getIpAddress(context));
			json.put("password", password);
			json.put("sdkVersionName", "3.2");
			json.put("sign", CommonUtils.buildSignFromJson(json));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * The parameter shadows the username field, so the value sent is the argument, not this
	 * builder's field.
	 */
	public JSONObject buildUsernameParams(String username) {
		JSONObject json = new JSONObject();
		try {
			json.put("gid", SDKService.gameId);
			json.put("uid", SDKService.userId);
			json.put("username", username);
			json.put("sdkVersionName", "3.2");
			json.put("sign", CommonUtils.buildSignFromJson(json));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
}
