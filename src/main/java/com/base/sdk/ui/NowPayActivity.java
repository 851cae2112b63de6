/*
 * Runs a payment through the Ipaynow plugin. onCreate copies the payment extras into fields,
 * initialises the plugin with this activity as result receiver, and starts a NowPayTask when a
 * network is connected. The plugin answers through onIpaynowTransResult. In "pay" mode it maps the
 * response code to a success or error for the static ChargeActivity.paymentListener; otherwise it
 * shows a toast. It then finishes this activity and those registered with SdkActivityManager.
 */
package com.base.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import com.base.sdk.domain.PaymentCallbackInfo;
import com.base.sdk.domain.PaymentErrorMsg;
import com.base.sdk.util.SdkActivityManager;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

public class NowPayActivity extends BaseActivity implements ReceivePayResult {
	IpaynowPlugin payPlugin;
	/** 支付参数 */
	int money = 0, yxb = 0;
	String productName, productDesc, serverName, note, backUrl, start, param1,
			param2;
	int amount;
	String roleId;
	/** 各组件 */
	Context context;

	/**
	 * 检测是否可用网络支付
	 */
	private void checkNetworkAndPay(String payMode) {
		// Only an active, connected network starts the task; otherwise nothing is started here.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if ((activeNetInfo != null) && (activeNetInfo.isConnected()))
			new NowPayTask(this).execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getApplicationContext();
		SdkActivityManager.getInstance().addActivity("NowPayActivity", this);
		Intent intent = getIntent();
		roleId = intent.getStringExtra("roleid");
		serverName = intent.getStringExtra("server_name");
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
		// The plugin is initialised before the task can start.
		payPlugin = IpaynowPlugin.getInstance().init(this);
		checkNetworkAndPay("13");

	}

	@Override
	public void onIpaynowTransResult(ResponseParams responseParams) {
		String respCode = responseParams.respCode;
		String errorCode = responseParams.errorCode;
		String respMsg = responseParams.respMsg;

		// Code "00" is success, reported with money set to amount.
		if (respCode.equals("00")) {
			PaymentCallbackInfo callbackInfo = new PaymentCallbackInfo();
			callbackInfo.money = amount;
			callbackInfo.msg = "支付成功";
			if ("pay".equals(start)) {
				ChargeActivity.paymentListener.paymentSuccess(callbackInfo);
			} else {
				Toast.makeText(context, "充值成功", Toast.LENGTH_SHORT).show();
			}
		} else {
			// 取消
			if (respCode.equals("02")) {
				PaymentErrorMsg errorMsg = new PaymentErrorMsg();
				errorMsg.code = 2;
				errorMsg.msg = "支付取消";
				errorMsg.money = amount;
				if ("pay".equals(start)) {
					ChargeActivity.paymentListener.paymentError(errorMsg);
				} else {
					Toast.makeText(context, "支付取消", Toast.LENGTH_SHORT).show();
				}
			} else if (respCode.equals("01")) {
				// 错误
				PaymentErrorMsg errorMsg = new PaymentErrorMsg();
				errorMsg.code = 3;
				errorMsg.msg = "错误编码： " + errorCode + "    错误信息：==" + respMsg;
				errorMsg.money = amount;
				if ("pay".equals(start)) {
					ChargeActivity.paymentListener.paymentError(errorMsg);
				} else {
					Toast.makeText(context, "充值失败", Toast.LENGTH_SHORT).show();
				}
			} else if (respCode.equals("03")) {
			}
		}
		// Runs for every response code, closing this screen and all others registered with the
		// manager.
		finish();
		SdkActivityManager.getInstance().finishAll();

	}

}
