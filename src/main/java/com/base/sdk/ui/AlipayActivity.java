/*
 * Copies payment parameters from the launching intent into package-visible fields and starts a
 * payment as soon as it is created. startPayTask shows a loading dialog and runs an AlipayPayTask.
 * pay hands an order string to an AlipayPayRunnable on the shared TaskExecutor. Both helpers
 * receive this activity, as does the PaymentHandler, so they can read the fields set here.
 */
package com.base.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.base.sdk.util.SdkActivityManager;
import com.base.sdk.util.DialogUtil;
import com.base.sdk.util.TaskExecutor;

public class AlipayActivity extends BaseActivity {
	/** 支付参数 */
	int money = 0, yxb = 0;
	String productName, productDesc, serverName, note, backUrl, start, param1,
			param2;
	int amount;
	String roleId;

	/**
	 * Any exception thrown while submitting the runnable is caught and shown as a short toast with
	 * the exception text; this catch only covers the submission step.
	 */
	final void pay(String orderInfo) {
		try {
			TaskExecutor.getInstance().execute(new AlipayPayRunnable(this, orderInfo));
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "支付失败！" + e, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Set to the application context in onCreate so toasts don't depend on this activity; null
	 * before then.
	 */
	Context context;

	public void startPayTask() {
		DialogUtil.showLoading(this, "正在努力的加载...");
		new AlipayPayTask(this).execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SdkActivityManager.getInstance().addActivity("AlipayActivity", this);
		context = getApplicationContext();
		Intent intent = getIntent();
		roleId = intent.getStringExtra("roleid");
		serverName = intent.getStringExtra("server_name");
		// Missing int extras default to 0 for amount, money and yxb.
		amount = intent.getIntExtra("amount", 0);
		productName = intent.getStringExtra("productname");
		productDesc = intent.getStringExtra("productdesc");
		serverName = intent.getStringExtra("server_name");

		note = intent.getStringExtra("note");
		backUrl = intent.getStringExtra("backurl");
		money = intent.getIntExtra("money", 0);
		yxb = intent.getIntExtra("yxb", 0);
		start = intent.getStringExtra("start");
		param1 = intent.getStringExtra("base_param1");
		param2 = intent.getStringExtra("base_param2");
		// Runs last, so every field above is filled before the task reads them.
		startPayTask();
	}

	Handler handler = new PaymentHandler(this);
}
