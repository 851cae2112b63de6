/*
 * Logs the current user out on a background thread. Then, on the main thread, it clears the login
 * flag, removes the float view and stops SDKService. doInBackground and onPostExecute only forward
 * to recycleInBackground and onRecycled.
 */
package com.base.sdk;

import android.content.Intent;
import android.os.AsyncTask;

import com.base.sdk.util.ApiClient;

import org.json.JSONObject;

class RecycleTask extends AsyncTask<Void, Object, Void> {

	final SDKManager sdkManager;

	RecycleTask(SDKManager sdkManager) {
		this.sdkManager = sdkManager;
	}

	protected Void recycleInBackground(Void... params) {
		// SDKService.userInfo must be non-null here; SDKManager.recycle starts this task only when
		// it is.
		JSONObject sessionParams = SDKService.userInfo.buildSessionParams();
		ApiClient.getInstance(SDKManager.mContext).logOut(sessionParams.toString());
		return null;
	}

	protected void onRecycled(Void result) {
		super.onPostExecute(result);
		SDKService.isLogin = false;
		this.sdkManager.removeFloatView();
		Intent intent = new Intent(SDKManager.mContext, SDKService.class);
		SDKManager.mContext.stopService(intent);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return recycleInBackground(params);
	}

	
	protected void onPostExecute(Void result) {
		onRecycled(result);
	};

}
