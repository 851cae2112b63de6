/*
 * Delayed action that PasswordModifyView posts after a successful password change. It starts the
 * login screen in a new task, since its context need not be an Activity, and then calls the SDK
 * activity manager's finishAll.
 */
package com.base.sdk.view;

import android.content.Intent;

import com.base.sdk.ui.LoginActivity;
import com.base.sdk.util.SdkActivityManager;

class LoginRedirectRunnable implements Runnable {

	final PasswordModifyView owner;

	LoginRedirectRunnable(PasswordModifyView view) {
		owner = view;
	}

	@Override
	public void run() {
		// 跳转到登录界面。

		Intent intent = new Intent(owner.context, LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		owner.context.startActivity(intent);
		SdkActivityManager.getInstance().finishAll();
	}

}
