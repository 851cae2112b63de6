/*
 * Handles clicks on the charge screen. The close and back controls pop views and report that the
 * payment was abandoned. The confirm control checks the amount and pay type, works out the
 * platform-coin and game-coin deductions, and then hands off to AlipayActivity, NowPayActivity or
 * an in-SDK charge through startCharge. Order details reach the payment activities as intent
 * extras under fixed keys.
 */
package com.base.sdk.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.base.sdk.domain.PaymentErrorMsg;
import com.base.sdk.util.SdkActivityManager;
import com.base.sdk.util.Logger;
import com.base.sdk.util.ResourceUtil;
import com.base.sdk.view.ChargeView;

class ChargeClickListener implements OnClickListener {

	final ChargeActivity activity;

	ChargeClickListener(ChargeActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceUtil.getResourceId(activity, "id", "img_payed_close")) {
			// Closing counts as leaving the payment only when this is the top view; otherwise it
			// just pops back one view.
			if (activity.isTop()) {
				activity.popViewFromStack();
				// PaymentHandler sets chargeInProgress to true on a successful Alipay result, and
				// in that case closing reports no error.
				if (!ChargeView.chargeInProgress) {

					// Code 2 tells the game's payment listener that the user backed out; in
					// non-"pay" mode only a toast is shown and all SDK activities are finished.
					PaymentErrorMsg paymentErrorMsg = new PaymentErrorMsg();
					paymentErrorMsg.code = 2;
					paymentErrorMsg.msg = "支付返回";
					paymentErrorMsg.money = activity.chargeView.chargeAmount;

					if ("pay".equals(activity.start)) {
						ChargeActivity.paymentListener
								.paymentError(paymentErrorMsg);
					} else {
						Toast.makeText(activity.context, "支付返回",
								Toast.LENGTH_SHORT).show();
						SdkActivityManager.getInstance().finishAll();
					}

				}
			} else {
				activity.popViewFromStack();
			}
		} else if (v.getId() == ResourceUtil.getResourceId(activity, "id", "ll_notice_back")) {
			Toast.makeText(activity.context, "支付返回", Toast.LENGTH_SHORT).show();
			activity.popViewFromStack();
		} else if (v.getId() == ResourceUtil.getResourceId(activity, "id", "tv_affirm_pay")) {
			// 确认支付
			Logger.logMessage(activity.chargeView.payType);
			// A zero amount is rejected with a prompt to enter an amount.
			if (activity.chargeView.chargeAmount != 0) {

				activity.payMode = activity.chargeView.payType;

				// The "checkpay" pay type is treated as no method selected yet.
				if (activity.payMode.equals("checkpay")) {
					Toast.makeText(activity, "请选择支付方式！", Toast.LENGTH_SHORT)
							.show();
				} else {
					activity.amount = activity.chargeView.chargeAmount;

					// money and yxb stay 0 unless their box is checked; each is the view's amount
					// minus the cents it reports, e.g. ptbAmount 500 with getPtbCents() 200 gives
					// money 300.
					int money = 0;
					int yxb = 0;
					if (activity.chargeView.ptbChecked) {
						int subCents = activity.chargeView.getPtbCents();
						money = activity.chargeView.ptbAmount - subCents;
					}
					if (activity.chargeView.yxbChecked) {
						int subCents = activity.chargeView.getYxbCents();
						yxb = activity.chargeView.yxbAmount - subCents;
					}

					if (activity.payMode.equals("alipay")) {

						Intent intent = new Intent(activity, AlipayActivity.class);
						intent.putExtra("roleid", activity.roleId);
						intent.putExtra("productname", activity.productName);
						intent.putExtra("productdesc", activity.productDesc);
						intent.putExtra("amount", activity.amount);
						intent.putExtra("money", money);
						intent.putExtra("yxb", yxb);
						intent.putExtra("server_name", activity.serverName);
						intent.putExtra("note", activity.note);
						intent.putExtra("backurl", activity.backUrl);
						intent.putExtra("start", activity.start);
						intent.putExtra("base_param1", activity.param1);
						intent.putExtra("base_param2", activity.param2);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						activity.startActivity(intent);

					} else if (activity.payMode.equals("nowpay")) {

						// Carries the same extras as the Alipay branch; only the target activity
						// differs.
						Intent intent = new Intent(activity, NowPayActivity.class);
						intent.putExtra("roleid", activity.roleId);
						intent.putExtra("productname", activity.productName);
						intent.putExtra("productdesc", activity.productDesc);
						intent.putExtra("amount", activity.amount);
						intent.putExtra("money", money);
						intent.putExtra("yxb", yxb);
						intent.putExtra("server_name", activity.serverName);
						intent.putExtra("note", activity.note);
						intent.putExtra("backurl", activity.backUrl);
						intent.putExtra("start", activity.start);
						intent.putExtra("base_param1", activity.param1);
						intent.putExtra("base_param2", activity.param2);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						activity.startActivity(intent);

					} else if (activity.payMode.equals("money")) {
						// The "money" mode charges inside this activity and passes both deductions
						// straight to startCharge.
						activity.startCharge(money, yxb);
					}
				}

			} else {
				Toast.makeText(activity, "请输入金额", Toast.LENGTH_SHORT).show();
			}
		}

	}
}
