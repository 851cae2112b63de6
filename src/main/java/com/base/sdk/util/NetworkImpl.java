/*
 * Network helpers: connectivity checks, a status code for Wi-Fi versus mobile, an HTTP client set
 * up for the active network, and a multipart POST. getHttpClient and postFileAndString both call
 * isNetWorkConneted first. When offline they post a NetworkErrorToast to the context's UI thread
 * and return null. Requests use 30-second connect and read timeouts.
 */
package com.base.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class NetworkImpl {

	/**
	 * Return codes of getNetStatus; NO_NET_CONNECT_CODE is also its default result.
	 */
	public static final int MOBILE_NET_CONNECT_CODE = 3;
	public static final int WIFI_NET_CONNECT_CODE = 2;
	public static final int NO_NET_CONNECT_CODE = 1;

	/**
	 * Returns null when offline, otherwise a new client on each call, so callers must null-check
	 * the result.
	 */
	public static HttpClient getHttpClient(Context context) {

		HttpClient httpClient = null;
		// When offline the context is cast to Activity to post the toast, so any other Context
		// type throws ClassCastException here.
		if (!isNetWorkConneted(context)) {

			((Activity) context).runOnUiThread(new NetworkErrorToast(
					(Activity) context));

		} else if (isCmwapType(context)) {
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 30000);
			HttpConnectionParams.setSoTimeout(params, 30000);
			HttpConnectionParams.setSocketBufferSize(params, 100 * 1024);
			HttpClientParams.setRedirecting(params, true);

			// For a WAP connection type, requests are routed through this fixed HTTP proxy as the
			// default proxy, with a 100 KB socket buffer and redirects followed.
			HttpHost proxy = new HttpHost("10.0.0.172", 80);
			params.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);

			httpClient = new DefaultHttpClient(params);
		} else {
			httpClient = new DefaultHttpClient();
			HttpParams params = httpClient.getParams();

			params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
			params.setParameter(CoreConnectionPNames.SO_TIMEOUT, 30000);
		}

		return httpClient;
	}

	/**
	 * Compares the active network's extra info, ignoring case, with the three WAP names; null
	 * extra info gives false. It assumes an active network exists, which getHttpClient ensures by
	 * checking isNetWorkConneted first.
	 */
	private static boolean isCmwapType(Context context) {

		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		String extraType = connectivityManager.getActiveNetworkInfo()
				.getExtraInfo();
		boolean isCmwap = false;
		if (extraType != null) {
			isCmwap = "cmwap".equalsIgnoreCase(extraType)
					|| "3gwap".equalsIgnoreCase(extraType)
					|| "uniwap".equalsIgnoreCase(extraType);
		}

		return isCmwap;
	}

	/**
	 * True only when the active network is connected or connecting and also available; a missing
	 * manager, no network info or any exception yields false.
	 */
	public static boolean isNetWorkConneted(Context context) {
		boolean netState = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager != null) {
				NetworkInfo networkInfo = connectivityManager
						.getActiveNetworkInfo();
				if (networkInfo != null)
					if (networkInfo.isConnectedOrConnecting()) {
						netState = networkInfo.isAvailable();
					}

			}
		} catch (Exception e) {
		}
		return netState;
	}

	/**
	 * Maps the Wi-Fi and mobile states to one of the codes above; any exception is printed and
	 * treated as no connection.
	 */
	public static int getNetStatus(Context context) {
		int netCode = NO_NET_CONNECT_CODE;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager != null) {

				// 用于判断wifi网络是否连接
				State wifiStatus = null;

				// 用于判断手机是否连接网络
				State mobileStatus = null;

				if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
					wifiStatus = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
							.getState();
				}
				if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) {
					mobileStatus = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
							.getState();
				}

				// Wi-Fi disconnected with mobile connected gives 3, both disconnected gives 1, and
				// Wi-Fi connected gives 2 whatever the mobile state. If Wi-Fi info is absent, no
				// branch matches and the default 1 is returned even when mobile is connected.
				if ((wifiStatus != null)
						&& (mobileStatus != null)
						&& (State.CONNECTED != wifiStatus)
						&& (State.CONNECTED == mobileStatus)) {

					// 代表移动网络3G/GPRS网络正常
					return MOBILE_NET_CONNECT_CODE;
				} else if ((wifiStatus != null)
						&& (mobileStatus != null)
						&& (State.CONNECTED != wifiStatus)
						&& (State.CONNECTED != mobileStatus)) {

					// 代表没有网络连接
					return NO_NET_CONNECT_CODE;
				} else if ((wifiStatus != null)
						&& (State.CONNECTED == wifiStatus)) {

					// 表明wifi网络连接正常
					return WIFI_NET_CONNECT_CODE;

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return netCode;
	}

	public static final String SERVER_ERROR_MSG = "服务器内部错误，请您联系客服";

	/**
	 * Sends all parameters as one multipart POST and returns the response body stream only for
	 * status 200; any other status, offline state or exception gives null.
	 */
	public static InputStream postFileAndString(Context context, String url,
			List<NameValuePair> parameters) {

		InputStream iStream = null;
		if (!isNetWorkConneted(context)) {
			((Activity) context).runOnUiThread(new NetworkErrorToast(
					(Activity) context));
		} else {

			HttpClient httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 30 * 1000);
			httpClient.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, 30 * 1000);
			HttpContext httpContext = new BasicHttpContext();
			HttpPost httpPost = new HttpPost(url);
			try {
				MultipartEntity multipartEntity = new MultipartEntity(
						HttpMultipartMode.BROWSER_COMPATIBLE);

				for (int i = 0; i < parameters.size(); i++) {
					// Parameters named picture or music, ignoring case, hold a file path and are
					// sent as file parts; all others become string parts.
					if ("picture".equalsIgnoreCase(parameters.get(i).getName())
							|| "picture".equalsIgnoreCase(parameters.get(i)
									.getName())
							|| "music".equalsIgnoreCase(parameters.get(i)
									.getName())) {

						FileBody fileBody = new FileBody(new File(parameters
								.get(i).getValue()));
						multipartEntity.addPart(parameters.get(i).getName(),
								fileBody);
					} else {
						String paramsName = parameters.get(i).getName();
						String paramsValue = parameters.get(i).getValue();
						// Modes 0 and 3 send the value as UTF-8 text. Modes 1 and 2 send the
						// StringCodec form, made only of digits, underscores and the x and y
						// markers, using StringBody's default charset. Any other mode adds no
						// part, so that parameter is dropped.
						switch (CommonUtils.transferMode) {
						case 0:
							multipartEntity.addPart(paramsName,
									new StringBody(paramsValue, Charset.forName("UTF-8")));
							break;
						case 1:
							paramsValue = StringCodec.encode(paramsValue);
							multipartEntity.addPart(paramsName,
									new StringBody(paramsValue));
							break;
						case 2:
							paramsValue = StringCodec.encode(paramsValue);
							multipartEntity.addPart(paramsName,
									new StringBody(paramsValue));
							break;
						case 3:
							multipartEntity.addPart(paramsName,
									new StringBody(paramsValue, Charset.forName("UTF-8")));
							break;
						}
					}

				}
				httpPost.setEntity(multipartEntity);
				HttpResponse response = httpClient.execute(httpPost,
						httpContext);

				if (response.getStatusLine().getStatusCode() == 200) {
					iStream = response.getEntity().getContent();
				}
			} catch (IOException e) {
				e.printStackTrace();
				Logger.logMessage("网络连接异常");
			} catch (Exception e) {
				e.printStackTrace();
				Logger.logMessage("网络连接异常");
			}
		}

		return iStream;
	}

}
