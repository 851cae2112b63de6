/*
 * Builds an Apache HttpClient that fits the device's current connection, or returns null when no
 * usable network exists. createHttpClient first calls isNetworkAvailable. If that fails, it posts
 * an error toast and returns null; otherwise isWapNetwork chooses between a proxied client and a
 * plain one. Both checks query the system ConnectivityManager at call time, so the result reflects
 * the connection at the moment of the call.
 */
package com.calbefen.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpClientFactory {
	/**
	 * Callers must handle a null return, which happens only when isNetworkAvailable is false; both
	 * client branches use 30000 ms (30 s) for the connect and read timeouts.
	 */
	public static HttpClient createHttpClient(Context context) {
		HttpClient client;
		if (!isNetworkAvailable(context)) {
			// the toast is shown on the main thread; the calling thread gets no client
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast
							.makeText(context, "网络连接错误，请检查当前网络状态！",
									Toast.LENGTH_SHORT).show();
				}
			});
			client = null;
		} else if (isWapNetwork(context)) {
			// WAP access points go through the carrier proxy
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 30000);
			HttpConnectionParams.setSoTimeout(params, 30000);
			// 100 * 1024 gives a 102400-byte socket buffer; the plain branch leaves buffer size
			// and redirect handling at the library defaults.
			HttpConnectionParams.setSocketBufferSize(params, 100 * 1024);
			HttpClientParams.setRedirecting(params, true);
			HttpHost proxy = new HttpHost("10.0.0.172", 80);
			params.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
			client = new DefaultHttpClient(params);
		} else {
			client = new DefaultHttpClient();
			HttpParams httpParams = client.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			HttpConnectionParams.setSoTimeout(httpParams, 30000);
		}
		return client;
	}

	/**
	 * Returns true only when an active network exists, is connected or connecting, and reports
	 * itself available; a null manager, null network info or any exception all give false.
	 */
	public static boolean isNetworkAvailable(Context context){
	    try {
	    	ConnectivityManager connectivity = (ConnectivityManager) context
	                .getSystemService(Context.CONNECTIVITY_SERVICE);
	        if (connectivity != null) {
	            NetworkInfo info = connectivity.getActiveNetworkInfo();
	            if (info != null && info.isConnectedOrConnecting()) {
	                return info.isAvailable();
	            }
	        }
	    } catch (Exception e) {
	    }
	    return false;
	}
	
	/**
	 * Dereferences the active network info without a null check, so it relies on being reached
	 * after isNetworkAvailable has returned true. The extra info is matched case-insensitively
	 * against three access point names.
	 */
	private static boolean isWapNetwork(Context context){
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		String extraInfo = networkInfo.getExtraInfo();
		if (extraInfo != null) {
			if ("cmwap".equalsIgnoreCase(extraInfo)
					|| "3gwap".equalsIgnoreCase(extraInfo)
					|| "uniwap".equalsIgnoreCase(extraInfo)) {
				return true;
			}
		}
		return false;
	}
}
