/*
 * Sends one game-role report to the server in the background and reports the outcome to the
 * caller's listener. submit builds a signed JSON request from the constructor fields plus the app,
 * game, device, IP and user values held in SDKService. It also copies the same values into the
 * shared info object. onSubmitResult then adds the result code and message to info, passes info to
 * the listener, and closes any DialogUtil dialog.
 */
package com.base.sdk;

import android.content.Context;
import android.os.AsyncTask;

import com.base.sdk.domain.OnSubmitExtraDataListener;
import com.base.sdk.domain.SubmitExtraDataInfo;
import com.base.sdk.domain.ApiResponse;
import com.base.sdk.util.DialogUtil;
import com.base.sdk.util.ApiClient;
import com.base.sdk.util.CommonUtils;
import com.base.sdk.util.NetworkImpl;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitExtraDataTask extends AsyncTask<Void, Object, ApiResponse> {

	final SDKManager sdkManager;

	final int dataType;

	final String moneyNum;

	final String otherInfo;

	final String roleGendar;

	final String roleID;

	final String roleLevel;

	final String roleName;

	final String serverID;

	final String serverName;

	/**
	 * Filled in both phases. submit sets the request fields on the worker thread, and
	 * onSubmitResult sets the code and message on the main thread, so the listener sees all of
	 * them.
	 */
	final SubmitExtraDataInfo info;

	final Context context;

	final OnSubmitExtraDataListener listener;

	SubmitExtraDataTask(SDKManager sdkManager, int dataType, String moneyNum, String otherInfo, String roleGendar,
			String roleID, String roleLevel, String roleName, String serverID, String serverName,
			SubmitExtraDataInfo info, Context context, OnSubmitExtraDataListener listener) {
		this.sdkManager = sdkManager;
		this.dataType = dataType;
		this.moneyNum = moneyNum;
		this.otherInfo = otherInfo;
		this.roleGendar = roleGendar;
		this.roleID = roleID;
		this.roleLevel = roleLevel;
		this.roleName = roleName;
		this.serverID = serverID;
		this.serverName = serverName;
		this.info = info;
		this.context = context;
		this.listener = listener;
	}

	protected ApiResponse submit(Void... params) {
		JSONObject object = new JSONObject();
		ApiResponse response = null;
		try {
			String aid = SDKService.appId;
			String gid = SDKService.gameId;
			String deviceinfo = SDKService.configInfo.deviceInfo;
			// Before login, the device id comes from CommonUtils; after login, the imei stored
			// with the user is used. A missing userId is sent as an empty string.
			String imeil = SDKService.userInfo == null ? CommonUtils.getDeviceId(SDKManager.mContext)
					: SDKService.userInfo.imei;
			String ip = CommonUtils.getIpAddress(SDKManager.mContext);
			String userID = SDKService.userId == null ? "" : SDKService.userId;
			object.put("aid", aid);
			object.put("dataType", this.dataType);
			object.put("deviceinfo", deviceinfo);
			object.put("gid", gid);
			object.put("imeil", imeil);
			object.put("ip", ip);
			object.put("moneyNum", this.moneyNum);
			object.put("otherInfo", this.otherInfo);
			object.put("roleGendar", this.roleGendar);
			object.put("roleID", this.roleID);
			object.put("roleLevel", this.roleLevel);
			object.put("roleName", this.roleName);
			object.put("serverID", this.serverID);
			object.put("serverName", this.serverName);
			object.put("userID", userID);
			object.put("sdkVersionName", "3.2");
			// The sign is computed from the object after every other field is put, so this must
			// stay the last put.
			object.put("sign", CommonUtils.buildSignFromJson(object));
			info.setAid(aid);
			info.setGid(gid);
			info.setRoleID(this.roleID);
			info.setUserID(userID);
			info.setRoleName(this.roleName);
			info.setRoleLevel(this.roleLevel);
			info.setRoleGendar(this.roleGendar);
			info.setOtherInfo(this.otherInfo);
			info.setServerID(this.serverID);
			info.setServerName(this.serverName);
			info.setMoneyNum(this.moneyNum);
			info.setIp(ip);
			info.setImeil(imeil);
			info.setDeviceinfo(deviceinfo);
			info.setDataType(dataType);
			response = ApiClient.getInstance(this.context).saveRoles(object.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;

	}

	protected void onSubmitResult(ApiResponse result) {
		super.onPostExecute(result);
		// A null result gives code 0 and NetworkImpl.SERVER_ERROR_MSG. Any code other than 1 keeps
		// the server's code and message. Both branches call submitSuccess, so only the code in
		// info tells the outcomes apart.
		if (null == result || result.code != 1) {
			info.setCode(result == null ? 0 : result.code);
			info.setMsg(result == null ? NetworkImpl.SERVER_ERROR_MSG : result.msg);
			this.listener.submitSuccess(info);
		} else {
			info.setCode(result.code);
			info.setMsg(result.msg);
			this.listener.submitSuccess(info);
		}
	
		// The dismiss call is wrapped so that an exception from DialogUtil does not escape
		// onPostExecute.
		try {
			DialogUtil.dismissDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected ApiResponse doInBackground(Void... params) {
		return submit(params);
	}

	protected void onPostExecute(ApiResponse result) {
		onSubmitResult(result);
	};

}
