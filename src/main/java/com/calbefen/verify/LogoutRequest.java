/*
 * Notifies the server of a logout by posting a signed parameter map, built from the CalbeFen
 * singleton and device details, to the logout URL. logout collects the values, signs them with
 * SignUtils, appends the signature and posts through HttpUtils; handleLogoutResponse then parses
 * the reply. Nothing is returned and every failure is caught and printed, so callers get no signal
 * of success.
 */
package com.calbefen.verify;

import android.text.TextUtils;

import com.calbefen.CalbeFen;
import com.calbefen.utils.DeviceInfo;
import com.calbefen.utils.HttpUtils;
import com.calbefen.utils.NetworkUtils;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutRequest {
	
	public static void logout() {
		try {
			String gid = "" + CalbeFen.getInstance().getAppID();
			String sdk = "" + CalbeFen.getInstance().getCurrChannel();
			// Reads the user id from the current token held by the singleton; a missing token
			// throws and is caught below, so no request is sent.
			String userID = "" + CalbeFen.getInstance().getUToken().getUserID();
			String sdkVersionCode = CalbeFen.getInstance().getSDKVersionCode();
			String sdkVersionName = CalbeFen.getInstance().getSDKVersionName();
			String aggVersionName = CalbeFen.getInstance().getAggVersionName();
			String ip = NetworkUtils.getNetworkIp(CalbeFen.getInstance().getContext());
			String imeil = DeviceInfo.getDeviceId(CalbeFen.getInstance().getContext());
			if (TextUtils.isEmpty(imeil)) {
				imeil = "1234567890";
			}
			String device = DeviceInfo.getSdkVersion();
			String deviceinfo = DeviceInfo.getPhoneInfo(CalbeFen.getInstance().getContext());
			
			TreeMap<String, String> treeMap = new TreeMap<String, String>();
			treeMap.put("gid", gid);
			treeMap.put("sdk", sdk);
			treeMap.put("userID", userID);
			treeMap.put("sdkVersionName", sdkVersionName);
			treeMap.put("sdkVersionCode", sdkVersionCode);
			treeMap.put("aggVersionName", aggVersionName);
			treeMap.put("ip", ip);
			treeMap.put("imeil", imeil);
			treeMap.put("device", device);
			treeMap.put("deviceinfo", deviceinfo);
			// As in the other requests, the signature covers the map before "sign" is added.
			String sign = SignUtils.sign(treeMap);
			treeMap.put("sign", sign);
			String result = HttpUtils.postForString(CalbeFen.getInstance().getLogoutURL(), treeMap);
			handleLogoutResponse(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads "code" and "msg" only to confirm the body has them; the values are discarded, and an
	 * empty body returns at once.
	 */
	private static void handleLogoutResponse(String loginResult) {
		if (loginResult == null || TextUtils.isEmpty(loginResult)) return;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(loginResult);
			jsonObject.getInt("code");
			jsonObject.getString("msg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
