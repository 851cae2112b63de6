/*
 * Shows the payment-failed screen, wiring its buttons to a PayFailClickListener and keeping its
 * root layout sized for portrait rules across rotations. A "source" extra of "charge" retitles the
 * screen as a recharge failure; any other value, or none, keeps the view's own title.
 */
package com.base.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.base.sdk.view.PayFailView;
import com.base.sdk.util.SdkActivityManager;
import com.base.sdk.util.CommonUtils;

/***
 * 失败时：支付失败、充值失败
 */
public class PayFailActivity extends BaseActivity {
	PayFailView payFailView;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		CommonUtils.applyPortraitSize(context,
				newConfig.orientation,
				this.payFailView.getRootLayout());
	}

	/**
	 * The activity itself once onCreate runs; read on configuration changes.
	 */
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SdkActivityManager.getInstance().addActivity("PayFailActivity", this);
		payFailView = new PayFailView(this);
		pushView2Stack(payFailView.getView());
		context = this;

		payFailView.setClickListeners(this.clickListener);

		CommonUtils.applyPortraitSize(this, getResources()
				.getConfiguration().orientation, this.payFailView.getRootLayout());

		Intent intent = getIntent();
		String source = intent.getStringExtra("source");

		// Compared as "charge".equals(source), so a missing extra just keeps the default title.
		if ("charge".equals(source)) {
			this.payFailView.titleText.setText("充值失败");
		}
	}

	private View.OnClickListener clickListener = new PayFailClickListener(this);

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}
}
