package com.base.sdk.util;

import android.app.Activity;
import android.widget.Toast;

final class NetworkErrorNotifier implements Runnable {
	final Activity activity;
	NetworkErrorNotifier(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, "网络连接错误，请检查当前网络状态！", Toast.LENGTH_SHORT).show();
	}
}
