/*
 * Keeps the SDK's global state in static fields that other code reads and writes directly, so the
 * values last as long as the process, not as long as a service instance. initService has to run
 * before anything reads device.
 */
package com.base.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.base.sdk.domain.ConfigInfo;
import com.base.sdk.domain.NoticeResult;
import com.base.sdk.domain.RequestBuilder;
import com.base.sdk.util.CommonUtils;

/**
 * SDK后台服务,保存SDK的全局状态
 *
 */
public class SDKService extends Service {
	// 登录状态
	public static boolean isLogin = false;
	// 登录(或注册)用的请求信息
	public static RequestBuilder userInfo;
	// 本机信息(imei, deviceInfo)
	public static RequestBuilder device;
	public static ConfigInfo configInfo;
	// 公告
	public static NoticeResult noticeResult;

	public static String appId;
	public static String gameId;
	public static String appKey;
	public static String secretKey;
	public static char[] codecKey;

	public static String userId;
	public static String token;

	/**
	 * 初始化本机信息
	 */
	public static void initService(Context context) {
		device = new RequestBuilder();
		CommonUtils.fillPhoneInfo(context, device);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Null means no client can bind; the class is used only as a holder of static state.
		return null;
	}
}
