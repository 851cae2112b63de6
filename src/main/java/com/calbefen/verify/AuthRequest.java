/*
 * Exchanges a login credential for a TokenBean by posting signed device and app parameters to the
 * auth URL held by the CalbeFen singleton. requestAuth gathers values from CalbeFen, DeviceInfo
 * and NetworkUtils into a TreeMap. It signs the map with SignUtils, adds the signature, posts it
 * through HttpUtils and hands the body to parseAuthResponse. Code 4 marks success and code 5 every
 * failure; on success the SDK user id and name are also stored on the singleton.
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

public class AuthRequest {

	public static TokenBean requestAuth(String credential) {
		try {
			String gid = "" + CalbeFen.getInstance().getAppID();
			String sdk = "" + CalbeFen.getInstance().getCurrChannel();
			// The credential is sent unchanged under the "extension" key.
			String extension = credential;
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
			treeMap.put("extension", extension);
			treeMap.put("sdkVersionName", sdkVersionName);
			treeMap.put("sdkVersionCode", sdkVersionCode);
			treeMap.put("aggVersionName", aggVersionName);
			treeMap.put("ip", ip);
			treeMap.put("imeil", imeil);
			treeMap.put("device", device);
			treeMap.put("deviceinfo", deviceinfo);
			// The signature is computed over all ten fields and added afterwards, so "sign" itself
			// is never part of the signed content.
			String sign = SignUtils.sign(treeMap);
			treeMap.put("sign", sign);
			String result = HttpUtils.postForString(CalbeFen.getInstance().getAuthURL(), treeMap);
			return parseAuthResponse(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new TokenBean(5, "auth");
	}

	/**
	 * A body whose "code" is not 1 gives code 5. A missing or non-integer "code", or a missing or
	 * non-object "data", throws JSONException and gives code 5 with "parseAuth".
	 */
	private static TokenBean parseAuthResponse(String authResult) {
		if (authResult == null || TextUtils.isEmpty(authResult)) return new TokenBean(5, "parseAuth null");
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(authResult);
			int state = jsonObject.getInt("code");
			if (state != 1) {
				// failed
				return new TokenBean(5, "登录失败, auth failed");
			}
			JSONObject data = jsonObject.getJSONObject("data");
			if (data == null) {
				return new TokenBean(5, "result is null");
			}

			// opt returns null for an absent key, so each missing field becomes "" instead of
			// throwing.
			String sdkUserID = data.opt("sdkUserID") == null ? "" : data
					.getString("sdkUserID");
			// The SDK user id and name are written to the singleton here, as a side effect of
			// parsing.
			CalbeFen.getInstance().setSDKUserID(sdkUserID);

			String sdkUserName = data.opt("sdkUserName") == null ? "" : data
					.getString("sdkUserName");
			CalbeFen.getInstance().setSDKUserName(sdkUserName);

			// Arguments follow the constructor order userID, username, token, extension, gid, sdk.
			return new TokenBean(4, "登录成功", data
					.opt("userID") == null ? "" : data.getString("userID"), data
					.opt("userName") == null ? "" : data.getString("userName"), data
					.opt("token") == null ? "" : data.getString("token"), data
					.opt("extension") == null ? "" : data.getString("extension"), data
					.opt("gid") == null ? "" : data.getString("gid"), data
					.opt("sdk") == null ? "" : data.getString("sdk"));

		} catch (JSONException e) {
			e.printStackTrace();
			return new TokenBean(5, "parseAuth");
		}
	}
}
