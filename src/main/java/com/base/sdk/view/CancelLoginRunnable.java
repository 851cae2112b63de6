/*
 * Undoes a login that succeeded after its screen closed. LoginTask runs this on TaskExecutor, and
 * it records the login's request builder in SDKService.userInfo and sends the session parameters
 * to ApiClient.logOut.
 */
package com.base.sdk.view;

import com.base.sdk.SDKService;
import com.base.sdk.util.ApiClient;
import com.base.sdk.util.Logger;

import org.json.JSONObject;

/**
 * 取消登录任务
 *
 */
class CancelLoginRunnable implements Runnable {

	final LoginTask task;

	CancelLoginRunnable(LoginTask loginTask) {
		this.task = loginTask;
	}

	@Override
	public void run() {
		try {
			SDKService.userInfo = this.task.loginView.requestBuilder;
			JSONObject json = this.task.loginView.requestBuilder.buildSessionParams();
			ApiClient.getInstance(this.task.loginView.hostActivity)
					.logOut(json.toString());
			Logger.logMessage("\u7528\u6237\u53d6\u6d88\u767b\u5f55...");
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
