/*
 * Hosts the recharge screen, built from the static paymentConfig, and reports a back press to the
 * static paymentListener. Both statics must be set before launch. The "start" extra chooses the
 * mode: "pay" routes results to the listener, while any other value, or none, shows the
 * charge-mode UI and uses toasts instead. startCharge shows a loading dialog and runs a ChargeTask
 * with the chosen money and yxb.
 */
package com.base.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.base.sdk.floatview.FloatViewManager;
import com.base.sdk.domain.OnPaymentListener;
import com.base.sdk.domain.PaymentConfig;
import com.base.sdk.domain.PaymentErrorMsg;
import com.base.sdk.view.ChargeView;
import com.base.sdk.util.SdkActivityManager;
import com.base.sdk.util.CommonUtils;
import com.base.sdk.util.DialogUtil;

public class ChargeActivity extends BaseActivity {
	ChargeView chargeView;
	/**
	 * Static, so it must be assigned before the activity starts; onCreate builds the ChargeView
	 * from it.
	 */
	static public PaymentConfig paymentConfig;
	/**
	 * NowPayActivity also reads this to report plugin payment results.
	 */
	public static OnPaymentListener paymentListener;
	int amount;
	String productName, productDesc, roleId, serverName, payMode, note,
			backUrl;
	String param1, param2;

	/**
	 * onCreate replaces this with the "start" extra, which may be null; the comparisons use
	 * "pay".equals(start), so null counts as non-pay.
	 */
	String start = "";

	protected void startCharge(int money, int yxb) {
		DialogUtil.showLoading(this, "正在充值中...");
		new ChargeTask(this, money, yxb).execute();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Re-applies portrait sizing to the pay content layout whenever the orientation changes.
		CommonUtils.applyPortraitSize(this,
				newConfig.orientation,
				this.chargeView.getPayContentLayout());
	}

	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getApplicationContext();
		FloatViewManager.getInstance(this).init();
		Intent intent = getIntent();
		// Must follow the static config being set and come before every later call that uses
		// chargeView.
		chargeView = new ChargeView(this, paymentConfig);
		start = intent.getStringExtra("start");
		if (!"pay".equals(start)) {
			chargeView.showChargeMode();
		}
		productName = intent.getStringExtra("productname");
		productDesc = intent.getStringExtra("productdesc");
		roleId = intent.getStringExtra("roleid");
		serverName = intent.getStringExtra("server_name");

		note = intent.getStringExtra("note");
		backUrl = intent.getStringExtra("backurl");

		param1 = intent.getStringExtra("base_param1");
		param2 = intent.getStringExtra("base_param2");

		SdkActivityManager.getInstance().addActivity("ChargeActivity", this);
		chargeView.setClickListeners(clickListener);
		CommonUtils.applyPortraitSize(this, getResources()
				.getConfiguration().orientation, this.chargeView.getPayContentLayout());
		pushView2Stack(chargeView.getRootView());
	}

	private View.OnClickListener clickListener = new ChargeClickListener(this);

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reports only while ChargeView.chargeInProgress is false. In pay mode the listener gets
		// code 2 with money 0; otherwise a toast is shown. In both cases the key then goes to the
		// superclass, which handles back as usual.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (!ChargeView.chargeInProgress)) {
			PaymentErrorMsg errorMsg = new PaymentErrorMsg();
			errorMsg.code = 2;
			errorMsg.msg = "支付返回";
			errorMsg.money = 0;
			if ("pay".equals(start)) {
				paymentListener.paymentError(errorMsg);
			} else {
				Toast.makeText(context, "支付返回", Toast.LENGTH_SHORT).show();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
